/*
 * Wraps one row of an income list and tags it with a type, so a row can be a title or an item.
 * TYPE_TITLE pairs with the title item and TYPE_ITEM with the income item; the payload that is not
 * supplied stays null. Nothing here checks that the type and the payload agree.
 */
package com.dallenia.chatroom.home.model;

public class IncomeWrapper {
    public static final int TYPE_UNKNOWN = 0; // 未知
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Any int is accepted, including values outside the three constants.
     */
    private int type;
    private IncomeTitleItem incomeTitleItem;
    private IncomeItem incomeItem;

    public IncomeWrapper(int type) {
        this.type = type;
    }

    public IncomeWrapper(int type, IncomeTitleItem incomeTitleItem) {
        this.type = type;
        this.incomeTitleItem = incomeTitleItem;
    }

    public IncomeWrapper(int type, IncomeItem incomeItem) {
        this.type = type;
        this.incomeItem = incomeItem;
    }

    public IncomeItem getIncomeItem() {
        return incomeItem;
    }

    public IncomeTitleItem getIncomeTitleItem() {
        return incomeTitleItem;
    }

    public int getType() {
        return type;
    }

    public void setIncomeItem(IncomeItem incomeItem) {
        this.incomeItem = incomeItem;
    }

    public void setIncomeTitleItem(IncomeTitleItem incomeTitleItem) {
        this.incomeTitleItem = incomeTitleItem;
    }

    public void setType(int type) {
        this.type = type;
    }
}
