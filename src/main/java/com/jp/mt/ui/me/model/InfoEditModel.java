package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.InfoEditContract;

/**
 * Model of the user's own data; its presenter posts the requests itself.
 */
public class InfoEditModel implements InfoEditContract.Model {
}
