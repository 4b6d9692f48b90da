/*
 * An empty model for the template contract, with no members of its own.
 */
package com.jp.mt.ui.template.model;

import com.jp.mt.ui.template.contract.TemplateContract;

public class TemplateModel implements TemplateContract.Model {
}
