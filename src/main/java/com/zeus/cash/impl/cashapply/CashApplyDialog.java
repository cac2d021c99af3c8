/*
 * Shows a withdrawal screen that lists up to nine cash tiers, picks one automatically, and tracks
 * the remaining withdrawal count and the agreement checkbox before the user can apply. The
 * constructor sorts the tiers and builds the helper dialogs and the result callback. onCreate
 * inflates the layout by resource name, binds every view, then calls updateItems,
 * updateAgreementState, updateApplyButton and updateCountTips in that order. selectedItem,
 * applyCount and agreementChecked are shared state read by updateApplyButton and by the click
 * listeners built with this dialog. When a withdrawal result arrives, CashOutCallback closes the
 * loading dialog; on success it also closes this dialog, notifies the finish listener and reports
 * through CashOutHelper.
 */
package com.zeus.cash.impl.cashapply;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.cashout.CashOutManager;
import com.zeus.cash.impl.cashout.ui.CashOutHelper;
import com.zeus.cash.impl.ui.apply.ApplyInfoDialog;
import com.zeus.cash.impl.ui.apply.LoadingDialog2;
import com.zeus.cash.impl.ui.apply.SimpleTipsDialog;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Every resource (theme, layout, ids, drawables, strings) is looked up by name with getIdentifier
 * against the host package, so renaming a resource breaks the lookup at runtime rather than at
 * compile time.
 */
public class CashApplyDialog extends BaseDialog {

	private static final String TAG = "com.zeus.cash.impl.a.a.a.a.i";

	/**
	 * These helper dialogs and the callback are package-visible and final so that listener objects
	 * constructed with this dialog can reach them.
	 */
	final LoadingDialog2 loadingDialog;
	final SimpleTipsDialog tipsDialog;
	final ApplyInfoDialog applyInfoDialog;
	final CashOutCallback callback;

	/**
	 * View references stay null until onCreate binds them, so any method that touches them must
	 * run after inflation or guard against null.
	 */
	private ImageView agreementStateView;
	private TextView applyButton;
	private TextView countTipsView;
	private View group1View;
	/**
	 * Nine fixed tier slots; slot n shows cashOutItems.get(n), and slots past the list size stay
	 * in their layout visibility.
	 */
	private TextView item0View;
	private TextView item1View;
	private TextView item2View;
	private View group2View;
	private TextView item3View;
	private TextView item4View;
	private TextView item5View;
	private View group3View;
	private TextView item6View;
	private TextView item7View;
	private TextView item8View;

	/**
	 * One shared listener serves all nine slots; each slot's integer tag, set in onCreate, tells
	 * it apart.
	 */
	private View.OnClickListener itemClickListener = new ItemClickListener(this);
	/**
	 * Sorted in place by the constructor, so indices here match slot numbers and the tags given in
	 * onCreate.
	 */
	private ArrayList<CashOutItemInfo> cashOutItems;

	// 用户选择提现的档位
	CashOutItemInfo selectedItem;

	// 剩余提现次数
	int applyCount;

	// 当前可提现金额
	int cashAmount;

	/**
	 * Notified only from CashOutCallback.onSuccess, after this dialog has been closed.
	 */
	private CashOutHelper.OnFinishListener finishListener;

	// 协议是否同意
	boolean agreementChecked = ZeusCache.getInstance().getBoolean("core_cash_out_agreement_state_cache");

	public CashApplyDialog(Context context,
			int cashAmount,
			ArrayList<CashOutItemInfo> cashOutItems,
			CashOutHelper.OnFinishListener finishListener) {
		// The theme is resolved by name at construction, before any view exists.
		super(context, context.getResources().getIdentifier("ZeusTransparentTheme", "style", context.getPackageName()),
				false);
		this.cashAmount = cashAmount;
		// Sorts the caller's list itself rather than a copy, using CashOutItemInfo's own ordering,
		// so the caller sees the new order too.
		Collections.sort(cashOutItems);
		this.cashOutItems = cashOutItems;
		LogUtils.d(TAG, "[CashOutItemInfoList] " + this.cashOutItems);
		this.finishListener = finishListener;
		this.callback = new CashOutCallback();
		this.loadingDialog = new LoadingDialog2(context);
		this.tipsDialog = new SimpleTipsDialog(context);
		// The submit callback receives this dialog, giving it access to selectedItem, callback and
		// the other helper dialogs.
		this.applyInfoDialog = new ApplyInfoDialog(context, new CashOutSubmitCallback(this));
	}

	/**
	 * 选中指定档位，高亮该档位并将其余档位置为普通背景
	 */
	final void selectItem(int index) {
		// The selection changes only for an index inside the list; an index outside it leaves
		// selectedItem as it was.
		if (index >= 0 && index < cashOutItems.size()) {
			selectedItem = cashOutItems.get(index);
		}
		// Backgrounds are repainted for any index 0 to 8 even when the list is shorter, and
		// indices of 9 or more change the selection without repainting.
		if (index >= 0 && index <= 8) {
			TextView[] itemViews = { item0View, item1View, item2View, item3View, item4View, item5View, item6View,
					item7View, item8View };
			for (int i = 0; i < itemViews.length; i++) {
				// Exactly one slot gets the enabled background and the other eight get the
				// disabled one, so a single selection is always what is drawn.
				String background = i == index ? "zeus_ic_cash_apply_item_enable_bg"
						: "zeus_ic_cash_apply_item_disable_bg";
				itemViews[i].setBackgroundResource(mContext.getResources().getIdentifier(
						background, "drawable", mContext.getPackageName()));
			}
		}
		// Every change of selection re-evaluates whether the apply button may be pressed.
		updateApplyButton();
	}

	/**
	 * Requires agreementStateView to be bound, so it may only run after onCreate has found that
	 * view.
	 */
	final void updateAgreementState() {
		if (agreementChecked) {
			agreementStateView.setImageResource(mContext.getResources().getIdentifier("zeus_ic_cash_check_button",
					"drawable", mContext.getPackageName()));
		} else {
			agreementStateView.setImageResource(mContext.getResources().getIdentifier(
					"zeus_ic_cash_check_button_default", "drawable", mContext.getPackageName()));
		}
	}

	/**
	 * Fills the tier slots from cashOutItems, then selects the first affordable enabled tier;
	 * onCreate calls it before the apply button and count tips are bound.
	 */
	private void updateItems() {
		// Cash values are in hundredths: getCash() 150 becomes 1.5 and prints "1.5 元", and 1000
		// prints "10.0 元".
		NumberFormat decimalFormat = new DecimalFormat("0.0");
		int cashOutItemCount = cashOutItems.size();
		// Groups hold three slots each: a count of 1 to 3 shows group 1, 4 to 6 also shows group
		// 2, and 7 or more shows all three; an empty list shows none.
		if (cashOutItemCount > 0) {
			group1View.setVisibility(View.VISIBLE);
		}
		if (cashOutItemCount > 3) {
			group2View.setVisibility(View.VISIBLE);
		}
		if (cashOutItemCount > 6) {
			group3View.setVisibility(View.VISIBLE);
		}

		// Each slot block below repeats the same steps for its own index; a tier whose isState()
		// is false is shown greyed, disabled and not clickable, so it cannot be tapped.
		if (cashOutItemCount >= 1) {
			item0View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(0);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item0View.setText(text);

			if (cashOutItemInfo.isState()) {
				item0View.setEnabled(true);
				item0View.setClickable(true);
				item0View.setTextColor(Color.parseColor("#AE302E"));
				item0View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item0View.setEnabled(false);
				item0View.setClickable(false);
				item0View.setTextColor(Color.parseColor("#DAD9DA"));
				item0View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 2) {
			item1View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(1);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item1View.setText(text);
			if (cashOutItemInfo.isState()) {
				item1View.setEnabled(true);
				item1View.setClickable(true);
				item1View.setTextColor(Color.parseColor("#AE302E"));
				item1View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item1View.setEnabled(false);
				item1View.setClickable(false);
				item1View.setTextColor(Color.parseColor("#DAD9DA"));
				item1View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}

		if (cashOutItemCount >= 3) {
			item2View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(2);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item2View.setText(text);

			if (cashOutItemInfo.isState()) {
				item2View.setEnabled(true);
				item2View.setClickable(true);
				item2View.setTextColor(Color.parseColor("#AE302E"));
				item2View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item2View.setEnabled(false);
				item2View.setClickable(false);
				item2View.setTextColor(Color.parseColor("#DAD9DA"));
				item2View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 4) {
			item3View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(3);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item3View.setText(text);

			if (cashOutItemInfo.isState()) {
				item3View.setEnabled(true);
				item3View.setClickable(true);
				item3View.setTextColor(Color.parseColor("#AE302E"));
				item3View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item3View.setEnabled(false);
				item3View.setClickable(false);
				item3View.setTextColor(Color.parseColor("#DAD9DA"));
				item3View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 5) {
			item4View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(4);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item4View.setText(text);

			if (cashOutItemInfo.isState()) {
				item4View.setEnabled(true);
				item4View.setClickable(true);
				item4View.setTextColor(Color.parseColor("#AE302E"));
				item4View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item4View.setEnabled(false);
				item4View.setClickable(false);
				item4View.setTextColor(Color.parseColor("#DAD9DA"));
				item4View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 6) {
			item5View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(5);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item5View.setText(text);

			if (cashOutItemInfo.isState()) {
				item5View.setEnabled(true);
				item5View.setClickable(true);
				item5View.setTextColor(Color.parseColor("#AE302E"));
				item5View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item5View.setEnabled(false);
				item5View.setClickable(false);
				item5View.setTextColor(Color.parseColor("#DAD9DA"));
				item5View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 7) {
			item6View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(6);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item6View.setText(text);

			if (cashOutItemInfo.isState()) {
				item6View.setEnabled(true);
				item6View.setClickable(true);
				item6View.setTextColor(Color.parseColor("#AE302E"));
				item6View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item6View.setEnabled(false);
				item6View.setClickable(false);
				item6View.setTextColor(Color.parseColor("#DAD9DA"));
				item6View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 8) {
			item7View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(7);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item7View.setText(text);

			if (cashOutItemInfo.isState()) {
				item7View.setEnabled(true);
				item7View.setClickable(true);
				item7View.setTextColor(Color.parseColor("#AE302E"));
				item7View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item7View.setEnabled(false);
				item7View.setClickable(false);
				item7View.setTextColor(Color.parseColor("#DAD9DA"));
				item7View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
		if (cashOutItemCount >= 9) {
			item8View.setVisibility(View.VISIBLE);

			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(8);
			String text = decimalFormat.format(cashOutItemInfo.getCash() / 100.0f) + " 元";
			item8View.setText(text);

			if (cashOutItemInfo.isState()) {
				item8View.setEnabled(true);
				item8View.setClickable(true);
				item8View.setTextColor(Color.parseColor("#AE302E"));
				item8View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));

			} else {
				item8View.setEnabled(false);
				item8View.setClickable(false);
				item8View.setTextColor(Color.parseColor("#DAD9DA"));
				item8View.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
			}
		}

		// 选中第一个金额不超过可提现金额且可用的档位
		for (int i = 0; i < cashOutItems.size(); i++) {
			final CashOutItemInfo cashOutItemInfo = cashOutItems.get(i);
			// Both conditions must hold: with cashAmount 500 and tiers 100 (state false), 300
			// (true), 1000 (true), index 1 is chosen; if none qualifies, selectedItem stays null
			// and the button stays disabled.
			if (cashAmount >= cashOutItemInfo.getCash() && cashOutItemInfo.isState()) {
				selectItem(i);
				break;
			}
		}
	}

	/**
	 * The null check matters because updateItems can reach this through selectItem before
	 * applyButton is found in onCreate.
	 */
	private void updateApplyButton() {
		if (applyButton != null) {
			// Both a remaining count above zero and a chosen tier are required; agreementChecked
			// does not take part here.
			if (applyCount > 0 && selectedItem != null) {
				applyButton.setEnabled(true);
				applyButton.setClickable(true);
				applyButton.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_shape_cash_apply_btn_enable_bg", "drawable", mContext.getPackageName()));

			} else {
				applyButton.setEnabled(false);
				applyButton.setClickable(false);
				applyButton.setBackgroundResource(mContext.getResources().getIdentifier(
						"zeus_shape_cash_apply_btn_disable_bg", "drawable", mContext.getPackageName()));
			}
		}
	}

	/**
	 * 更新提现次数提示
	 */
	final void updateCountTips() {
		// applyCount is 0 until this runs, so the button stays disabled through all the earlier
		// calls in onCreate.
		applyCount = CashOutManager.getCashOutTimes();
		// The remaining count is 5 minus the times returned, clamped at zero: 2 gives 3, and 7
		// gives -2, which becomes 0.
		applyCount = 5 - applyCount;
		if (applyCount < 0) {
			applyCount = 0;
		}
		String tipsText = String.format(
				mContext.getResources().getString(
						mContext.getResources().getIdentifier(
								"zeus_cash_out_apply_count_tips", "string", mContext.getPackageName())), applyCount);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tipsText);
		// Colours the first place the count's digits appear in the formatted text; the check below
		// skips the span when they are not found (indexOf gives -1).
		int beginIndex = tipsText.indexOf(String.valueOf(applyCount));
		if (beginIndex >= 0) {
			spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FAA776")), beginIndex,
					beginIndex + String.valueOf(applyCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// Guarded so the count can be recomputed even before the tips view is bound.
		if (countTipsView != null) {
			countTipsView.setText(spanBuilder);
		}
		// Runs after applyCount is set, so the button reflects the newly computed count.
		updateApplyButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root is cast to LinearLayout, so the layout's top element must be one.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				mContext.getResources().getIdentifier(
						"zeus_dialog_cash_apply", "layout", mContext.getPackageName()), null, false);
		setContentView(layout);

		ImageView back = (ImageView) layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_back", "id", mContext.getPackageName()));
		// The back icon gets its own listener built with this dialog.
		back.setOnClickListener(new CloseDialogClickListener(this));

		// 帮助图标
		ImageView helpView = (ImageView) layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_help", "id", mContext.getPackageName()));
		// The help icon and the tips view below each get a listener holding this dialog.
		helpView.setOnClickListener(new ProtocolClickListener(this));

		TextView amountView = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_amount", "id",
						mContext.getPackageName()));
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		// The balance is also in hundredths but uses two decimals: 12345 shows as "¥ 123.45".
		String formatCash = "¥ " + decimalFormat.format(this.cashAmount / 100.0f);
		amountView.setText(formatCash);

		// 提示说明
		View activityTips = layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_tips",
				"id", mContext.getPackageName()));
		activityTips.setOnClickListener(new ShowPopupClickListener(this));

		// 第一组提现金额
		group1View = layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_type_group_1", "id", mContext.getPackageName()));

		// Each slot starts with the disabled background and carries its index as a tag so the
		// shared listener can map a tap to selectItem's index.
		item0View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_0", "id",
						mContext.getPackageName()));
		item0View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item0View.setTag(0);
		item0View.setOnClickListener(itemClickListener);

		item1View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_1", "id",
						mContext.getPackageName()));
		item1View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item1View.setTag(1);
		item1View.setOnClickListener(itemClickListener);

		item2View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_2", "id",
						mContext.getPackageName()));
		item2View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item2View.setTag(2);
		item2View.setOnClickListener(itemClickListener);

		// 第二组提现金额
		group2View = layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_type_group_2", "id", mContext.getPackageName()));
		item3View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_3", "id",
						mContext.getPackageName()));
		item3View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item3View.setTag(3);
		item3View.setOnClickListener(itemClickListener);

		item4View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_4", "id",
						mContext.getPackageName()));
		item4View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item4View.setTag(4);
		item4View.setOnClickListener(itemClickListener);

		item5View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_5", "id",
						mContext.getPackageName()));
		item5View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item5View.setTag(5);
		item5View.setOnClickListener(itemClickListener);

		// 第三组提现金额
		group3View = layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_type_group_3", "id", mContext.getPackageName()));
		item6View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_6", "id",
						mContext.getPackageName()));
		item6View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item6View.setTag(6);
		item6View.setOnClickListener(itemClickListener);

		item7View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_7", "id",
						mContext.getPackageName()));
		item7View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item7View.setTag(7);
		item7View.setOnClickListener(itemClickListener);

		item8View = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_type_8", "id",
						mContext.getPackageName()));
		item8View.setBackgroundResource(mContext.getResources().getIdentifier(
				"zeus_ic_cash_apply_item_disable_bg", "drawable", mContext.getPackageName()));
		item8View.setTag(8);
		item8View.setOnClickListener(itemClickListener);

		// Must follow binding of all nine slots and the three groups, which updateItems writes to
		// directly.
		updateItems();

		// 提现协议勾选状态
		agreementStateView = (ImageView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_agreement_state",
						"id", mContext.getPackageName()));
		// Draws the checkbox from the agreementChecked value read from ZeusCache when the dialog
		// was constructed.
		updateAgreementState();

		TextView agreementText = (TextView) layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_agreement", "id", mContext.getPackageName()));
		agreementText.setOnClickListener(new AgreementToggleClickListener(this));

		applyButton = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("zeus_dialog_cash_apply_btn", "id",
						mContext.getPackageName()));
		// The apply listener is attached after the first enable check; the button may still be
		// disabled here until updateCountTips runs.
		updateApplyButton();
		applyButton.setOnClickListener(new WithdrawClickListener(this));

		countTipsView = (TextView) layout.findViewById(mContext.getResources().getIdentifier(
				"zeus_dialog_cash_apply_count_tips", "id", mContext.getPackageName()));

		// Last step: computes applyCount, fills the tips text and re-checks the apply button with
		// the real count.
		updateCountTips();
	}

	/**
	 * Receives the withdrawal result; the tier being submitted must be stored with setPendingItem
	 * beforehand for the result to be reported.
	 */
	class CashOutCallback implements OnCashOutListener {

		// 记录用户当前提现档位
		private CashOutItemInfo pendingItem;

		private CashOutCallback() {
		}

		/**
		 * Without this the result handlers skip the CashOutHelper report and only close the
		 * loading dialog and toast.
		 */
		public void setPendingItem(CashOutItemInfo pendingItem) {
			this.pendingItem = pendingItem;
		}

		@Override
		public void onFailed(int code, String msg, CashOutInfo cashOutInfo) {
			LogUtils.d(TAG, "[apply cash out failed] code=" + code + ",msg=" + msg + ",info=" + cashOutInfo);
			if (pendingItem != null) {
				// Reports the failure code, message, pending tier and the result's order id
				// through CashOutHelper.
				CashOutHelper.sendCashOutFailed(mContext, code, msg, pendingItem, cashOutInfo.getOrderId());
			}
			// On failure only the loading dialog closes; this dialog stays open with its current
			// selection, and the server message is toasted.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			ToastUtils.showToast(msg);
		}

		@Override
		public void onSuccess(CashOutInfo cashOutInfo) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// On success this dialog is both dismissed and cancelled before the finish listener is
			// notified.
			dismiss();
			cancel();
			if (finishListener != null) {
				finishListener.onFinish();
			}
			// The success report uses the stored tier and the order id from the result, and runs
			// after the finish listener.
			if (pendingItem != null) {
				CashOutHelper.sendCashOutSuccess(mContext, pendingItem, cashOutInfo.getOrderId());
			}
			ToastUtils.showToast("提现成功");
		}
	}
}
