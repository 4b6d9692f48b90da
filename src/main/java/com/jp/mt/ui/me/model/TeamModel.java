package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.TeamContract;

/**
 * Model of the team list; its presenter posts the requests itself.
 */
public class TeamModel implements TeamContract.Model {
}
