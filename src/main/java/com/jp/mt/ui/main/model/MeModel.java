package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.MeContract;

/**
 * Model of the Me tab; the tab posts its requests itself.
 */
public class MeModel implements MeContract.Model {
}
