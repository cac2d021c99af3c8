package com.zeus.account.api.entity;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    private String accountId;
    private String password;
    private boolean realName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }
}
