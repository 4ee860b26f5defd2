package dev.sunshine.song.shop.data.model;

/**
 * 历史地址. Only the element type of ServiceUserImp.getHistoryAddress, which nothing calls; no
 * member is read.
 */
public class AddressHistory {
}
