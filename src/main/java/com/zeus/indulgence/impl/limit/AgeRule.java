package com.zeus.indulgence.impl.limit;

/**
 * 年龄段的充值限制（元）：单次和每月
 */
class AgeRule {

    private int minAge;
    private int maxAge;
    private int singleLimit;
    private int monthLimit;

    int getMinAge() {
        return minAge;
    }

    void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    int getMaxAge() {
        return maxAge;
    }

    void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    int getSingleLimit() {
        return singleLimit;
    }

    void setSingleLimit(int singleLimit) {
        this.singleLimit = singleLimit;
    }

    int getMonthLimit() {
        return monthLimit;
    }

    void setMonthLimit(int monthLimit) {
        this.monthLimit = monthLimit;
    }

    @Override
    public String toString() {
        return "AgeRule{" +
                "minAge=" + minAge +
                ", maxAge=" + maxAge +
                ", singleLimit=" + singleLimit +
                ", monthLimit=" + monthLimit +
                '}';
    }
}
