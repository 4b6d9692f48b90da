/*
 * Binds the favourites list fragment's recycler view by its required layout id and nulls it again
 * on unbind.
 */
package com.jp.mt.ui.template.frament;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TemplateFavoriteListFrament$$ViewBinder<T extends TemplateFavoriteListFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_favorite = finder.castView(finder.findRequiredView(source, R.id.rv_favorite, "field 'rv_favorite'"), R.id.rv_favorite, "field 'rv_favorite'");
  }

  @Override public void unbind(T target) {
    target.rv_favorite = null;
  }
}
