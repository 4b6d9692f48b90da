package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.MoneyApplyContract;

/**
 * Model of withdrawals; its presenter posts the requests itself.
 */
public class MoneyApplyModel implements MoneyApplyContract.Model {
}
