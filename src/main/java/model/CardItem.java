package model;

/**
 * One card of the table: its code "<type>-<value>" and its order value in the hand.
 */
public final class CardItem {
    private String code;
    private int order;

    public CardItem(String code, int order) {
        this.code = code;
        this.order = order;
    }

    public final String getCode() {
        return code;
    }

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final String toString() {
        return code;
    }
}
