/*
 * Gson fills the single bank name from each entry of the bank list.
 */
package dev.sunshine.common.model;

/**
 * 银行
 */
public class Bank {

    private String bankname;

    public String getBankname() {
        return bankname;
    }
}
