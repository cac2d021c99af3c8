/*
 * Lists the element keys that a rule's left side may name, each tied to the exact dotted string
 * that DefaultRuleParser compares against.
 */
package com.zeus.remoteconfig.rule;

/**
 * 条件表达式元素key
 */
public enum ConditionElement {
    USER_LIST("user.list"),
    USER_ID("user.id"),
    POSITION("user.position"),
    CHANNEL("app.channel"),
    PAY_AMOUNT("user.payamount"),
    PLAY_DURATION("user.playduration"),
    APP_VERSION("app.version"),
    AD_PLATFORM("app.adplatform"),
    GAME_NAME("app.gamename"),
    DATE_YEAR("date.year"),
    DATE_MONTH("date.month"),
    DATE_DAY("date.day"),
    DATE_HOUR("date.hour"),
    DATE_MINUTE("date.minute"),
    DATE_WEEK("date.week"),
    APP_PUBLISHER("app.publisher");

    /**
     * The string is compared with equals, so its case and spelling must match the text in the
     * expressions exactly.
     */
    String value;

    ConditionElement(String value) {
        this.value = value;
    }

    /**
     * 获取条件表达式元素key值
     * @return key的值
     */
    public String getValue() {
        return value;
    }
}
