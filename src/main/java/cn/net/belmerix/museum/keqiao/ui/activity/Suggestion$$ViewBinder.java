/*
 * Connects the Suggestion screen's survey fields to their views. bind looks up each view by its
 * resource id in the source through the ButterKnife Finder, casts it to the field's declared type
 * and stores it on the target. unbind clears the same fields.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;

public class Suggestion$$ViewBinder<T extends Suggestion> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches a required view, which fails with the quoted field name in
   * its message if the layout lacks that id, and then casts it to the field's type. Reordering the
   * pairs changes nothing, because each assignment depends only on its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.q_one, "field 'oQOne'");
    target.oQOne = finder.castView(view, R.id.q_one, "field 'oQOne'");
    view = finder.findRequiredView(source, R.id.q_two, "field 'oQTwo'");
    target.oQTwo = finder.castView(view, R.id.q_two, "field 'oQTwo'");
    view = finder.findRequiredView(source, R.id.q_three, "field 'oQThree'");
    target.oQThree = finder.castView(view, R.id.q_three, "field 'oQThree'");
    view = finder.findRequiredView(source, R.id.q_four, "field 'oQFour'");
    target.oQFour = finder.castView(view, R.id.q_four, "field 'oQFour'");
    view = finder.findRequiredView(source, R.id.q_five, "field 'oQFive'");
    target.oQFive = finder.castView(view, R.id.q_five, "field 'oQFive'");
    view = finder.findRequiredView(source, R.id.q_six, "field 'oQSix'");
    target.oQSix = finder.castView(view, R.id.q_six, "field 'oQSix'");
    view = finder.findRequiredView(source, R.id.q_seven, "field 'oQSeven'");
    target.oQSeven = finder.castView(view, R.id.q_seven, "field 'oQSeven'");
    view = finder.findRequiredView(source, R.id.q_eight, "field 'oQEight'");
    target.oQEight = finder.castView(view, R.id.q_eight, "field 'oQEight'");
    // The free-text field for question eight's "other" option is bound between the two
    // RadioGroups, so the layout must contain it as well as the groups.
    view = finder.findRequiredView(source, R.id.eight_other, "field 'oEightOther'");
    target.oEightOther = finder.castView(view, R.id.eight_other, "field 'oEightOther'");
    view = finder.findRequiredView(source, R.id.q_nine, "field 'oQNine'");
    target.oQNine = finder.castView(view, R.id.q_nine, "field 'oQNine'");
    view = finder.findRequiredView(source, R.id.q_ten, "field 'oQTen'");
    target.oQTen = finder.castView(view, R.id.q_ten, "field 'oQTen'");
    // The last two ids are EditTexts for the open questions, not RadioGroups.
    view = finder.findRequiredView(source, R.id.suggestion_eleven, "field 'oSuggestionEleven'");
    target.oSuggestionEleven = finder.castView(view, R.id.suggestion_eleven, "field 'oSuggestionEleven'");
    view = finder.findRequiredView(source, R.id.suggestion_twelve, "field 'oSuggestionTwelve'");
    target.oSuggestionTwelve = finder.castView(view, R.id.suggestion_twelve, "field 'oSuggestionTwelve'");
  }

  /**
   * unbind clears all fourteen fields that bind set. Any access to these fields after this will
   * find null.
   */
  @Override public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oQOne = null;
    target.oQTwo = null;
    target.oQThree = null;
    target.oQFour = null;
    target.oQFive = null;
    target.oQSix = null;
    target.oQSeven = null;
    target.oQEight = null;
    target.oEightOther = null;
    target.oQNine = null;
    target.oQTen = null;
    target.oSuggestionEleven = null;
    target.oSuggestionTwelve = null;
  }
}
