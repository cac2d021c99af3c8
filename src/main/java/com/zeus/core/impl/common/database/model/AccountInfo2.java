package com.zeus.core.impl.common.database.model;

import android.content.ContentValues;

/**
 * 账号实名信息（表 zeus_account_info）。setRealName(boolean) 与 setIsRealName 设的是同一个实名标记，
 * setRealName(String) 设的是实名姓名（getName 读取）。
 */
public class AccountInfo2 {

    private int id;
    private String accountId;
    private boolean isRealName;
    private String realName;
    private String idCard;
    private long timestamp;

    public void setId(int id) {
        this.id = id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public void setRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public String getName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("is_real_name", isRealName ? 1 : 0);
        values.put("real_name", realName);
        values.put("id_card", idCard);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
