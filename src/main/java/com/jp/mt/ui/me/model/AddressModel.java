package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.AddressContract;

/**
 * Model of the address list; its presenter posts the requests itself.
 */
public class AddressModel implements AddressContract.Model {
}
