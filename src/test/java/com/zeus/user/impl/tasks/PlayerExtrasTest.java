package com.zeus.user.impl.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welsatec.ads_api.MainActivity;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.ifc.IUserService;
import com.zeus.user.impl.ifc.OnGameRecommendCallback;
import com.zeus.user.impl.ifc.UserServiceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The player extras go from the game through ZeusPlatform / ZeusUser -> UserManager -> the channel's user service. */
@RunWith(RobolectricTestRunner.class)
public class PlayerExtrasTest {

    private final List<Object> calls = new ArrayList<>();
    private IUserService channelService;

    /** A channel service that records what reaches it. */
    private class RecordingService extends UserServiceAdapter {
        @Override
        public void submitPlayerInfo(ExtraPlayerInfo info) {
            calls.add(info);
        }

        @Override
        public void sendGameInfo(int type, String info) {
            calls.add(type + ":" + info);
        }

        @Override
        public void gameRecommend(OnGameRecommendCallback callback) {
            calls.add("recommend");
        }

        @Override
        public void gameForum() {
            calls.add("forum");
        }

        @Override
        public void leisureGameSubject() {
            calls.add("leisure");
        }

        @Override
        public void giftBagSuccess(List<GiftBagInfo> list) {
            calls.add(list);
        }

        @Override
        public int getGiveGoldNum(String transNo) {
            return transNo.length();
        }
    }

    @Before
    public void keepChannelService() {
        channelService = UserManager.getInstance().userService;
    }

    private MainActivity start(Intent intent) {
        return (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
    }

    private void useRecordingService() {
        UserManager.getInstance().userService = new RecordingService();
    }

    @After
    public void restoreChannelService() {
        UserManager.getInstance().userService = channelService;
        UserManager.getInstance().addGameCenterLaunchListener(null);
    }

    @Test
    public void playerAndGameInfoReachTheUserService() {
        start(null);
        useRecordingService();
        ExtraPlayerInfo info = new ExtraPlayerInfo();

        ZeusPlatform.getInstance().submitPlayerInfo(info);
        ZeusPlatform.getInstance().sendGameInfo(2, "{\"level\":3}");

        assertEquals(List.of(info, "2:{\"level\":3}"), calls);
    }

    @Test
    public void giftBagsReachTheUserServiceAndFailWhereItHasNone() {
        start(null);
        OnGiftBagListener listener = (code, msg) -> calls.add(code);
        // the channel service named in zeus_service_config (chaos) has no gift bags
        ZeusPlatform.getInstance().getGiftBagList("role1", "zone1", listener);
        assertEquals(List.of(-2), calls);

        calls.clear();
        useRecordingService();
        List<GiftBagInfo> bags = Collections.singletonList(new GiftBagInfo());
        ZeusPlatform.getInstance().giftBagSuccess(bags);
        assertEquals(List.of(bags), calls);
    }

    @Test
    public void goldReachesTheUserServiceAndFailsWhereItHasNone() {
        start(null);
        OnQueryGoldListener query = (code, msg) -> calls.add("query " + code);
        OnGiveGoldListener give = (code, msg) -> calls.add("give " + code);

        ZeusPlatform.getInstance().queryGold("sdkUser1", "game1", query);
        ZeusPlatform.getInstance().giveGold("sdkUser1", 10, give);
        assertEquals(List.of("query -2", "give -2"), calls);
        assertEquals(0, ZeusPlatform.getInstance().getGiveGoldNum("T123"));

        useRecordingService();
        assertEquals(4, ZeusPlatform.getInstance().getGiveGoldNum("T123"));
    }

    @Test
    public void recommendForumAndLeisureSubjectReachTheUserService() {
        start(null);
        useRecordingService();

        ZeusPlatform.getInstance().gameRecommend();
        ZeusPlatform.getInstance().gameForum();
        MainActivity.LeisureGameSubject();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("recommend", "forum", "leisure"), calls);
    }

    @Test
    public void gameCenterLaunchIsReportedToTheListener() {
        OnGameCenterLaunchListener listener = new OnGameCenterLaunchListener() {
            @Override
            public void onGameCenterLaunch(boolean isPrivilegeLaunch) {
                calls.add("game center " + isPrivilegeLaunch);
            }

            @Override
            public void onNormalLaunch() {
                calls.add("normal");
            }
        };
        // started by the game center through its privilege link
        Intent fromGameCenter = new Intent(Intent.ACTION_VIEW, Uri.parse("game://fakegame.game.com"))
                .putExtra("fromPackage", "com.vivo.game");
        MainActivity activity = start(fromGameCenter);
        ZeusPlatform.getInstance().addGameCenterLaunchListener(listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // started from the launcher
        start(new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("game center true", "normal"), calls);

        shadowOf(activity).clearNextStartedActivities();
        ZeusPlatform.getInstance().launchGameCenter(activity);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("vivogame", launch.getData().getScheme());
        assertTrue(launch.getDataString().contains("pkgName=" + activity.getPackageName()));
    }
}
