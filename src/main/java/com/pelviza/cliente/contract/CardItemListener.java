package com.pelviza.cliente.contract;

/**
 * Row listener shared by the list adapters. A tap passes the row's item; a long press passes the
 * item and its position in the list.
 */
public interface CardItemListener {

    void onItemClick(Object item);

    void onItemLongClick(Object item, int position);
}
