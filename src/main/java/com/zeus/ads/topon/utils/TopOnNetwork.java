/*
 * Pairs each supported ad network's short name with its numeric network code.
 * TopOnAdUtils.getNetWorkName switches on the CODE_ constants and returns the matching NAME_
 * constant.
 */
package com.zeus.ads.topon.utils;

public interface TopOnNetwork {

    String NAME_GDT = "ylh";
    String NAME_TT = "csj";
    String NAME_VUNGLE = "vungle";
    String NAME_MINTEGRAL = "mintegral";
    String NAME_KS = "ks";
    String NAME_SIGMOB = "sigmob";
    String NAME_ONEWAY = "oneway";
    String NAME_KLEIN = "klein";

    int CODE_GDT = 8;
    int CODE_TT = 15;
    int CODE_VUNGLE = 13;
    int CODE_MINTEGRAL = 6;
    int CODE_KS = 28;
    int CODE_SIGMOB = 29;
    int CODE_ONEWAY = 100051;
    int CODE_KLEIN = 100190;
}
