package com.brasaren.gameapp.model;

/**
 * A coupon list entry; CouponPay adds the selected count to it.
 */
public class CouponListItem {
}
