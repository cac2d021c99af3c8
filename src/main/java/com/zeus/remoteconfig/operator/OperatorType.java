package com.zeus.remoteconfig.operator;

public enum OperatorType {
    /** include */
    INCLUDE("include"),
    /** exclude */
    EXCLUDE("exclude"),
    /** in */
    IN("in"),
    /** not in */
    NIN("nin"),
    /** equal */
    EQUAL("eq"),
    /** not equal */
    UNEQUAL("neq"),
    /** greater than */
    GREATER_THAN("gt"),
    /** less than */
    LESS_THAN("lt"),
    /** greater than or equal to */
    GREATER_THAN_EQUAL("ge"),
    /** less than or equal to */
    LESS_THAN_EQUAL("le");

    String code;

    OperatorType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
