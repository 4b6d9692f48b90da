package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.WalletContract;

/**
 * Model of the wallet; its presenter posts the requests itself.
 */
public class WalletModel implements WalletContract.Model {
}
