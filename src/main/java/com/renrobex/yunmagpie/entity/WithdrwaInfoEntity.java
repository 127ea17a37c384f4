/*
 * Pairs a balance string with a nested TxAccountBean that holds accounts and realname text.
 */
package com.renrobex.yunmagpie.entity;

public class WithdrwaInfoEntity {

    /**
     * Stored as text, so arithmetic needs parsing; new BigDecimal keeps decimal amounts exact
     * where double would round.
     */
    public String balance;
    /**
     * Null when absent, so reading accounts or realname needs a null check first.
     */
    public TxAccountBean tx_account;

    public String getBalance() {
        return balance;
    }

    public TxAccountBean getTx_account() {
        return tx_account;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTx_account(TxAccountBean tx_account) {
        this.tx_account = tx_account;
    }

    public static class TxAccountBean {

        public String accounts;
        public String realname;

        public String getAccounts() {
            return accounts;
        }

        public String getRealname() {
            return realname;
        }

        public void setAccounts(String accounts) {
            this.accounts = accounts;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
