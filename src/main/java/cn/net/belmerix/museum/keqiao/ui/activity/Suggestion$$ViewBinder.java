package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class Suggestion$$ViewBinder<T extends Suggestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    // castView checks the view type, so each layout id must match its field's declared type.
    target.oCommonTitleBar = (CommonTitleBar) finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.q_one, "field 'oQOne'");
    target.oQOne = (RadioGroup) finder.castView(view, R.id.q_one, "field 'oQOne'");
    view = finder.findRequiredView(source, R.id.q_two, "field 'oQTwo'");
    target.oQTwo = (RadioGroup) finder.castView(view, R.id.q_two, "field 'oQTwo'");
    view = finder.findRequiredView(source, R.id.q_three, "field 'oQThree'");
    target.oQThree = (RadioGroup) finder.castView(view, R.id.q_three, "field 'oQThree'");
    view = finder.findRequiredView(source, R.id.q_four, "field 'oQFour'");
    target.oQFour = (RadioGroup) finder.castView(view, R.id.q_four, "field 'oQFour'");
    view = finder.findRequiredView(source, R.id.q_five, "field 'oQFive'");
    target.oQFive = (RadioGroup) finder.castView(view, R.id.q_five, "field 'oQFive'");
    view = finder.findRequiredView(source, R.id.q_six, "field 'oQSix'");
    target.oQSix = (RadioGroup) finder.castView(view, R.id.q_six, "field 'oQSix'");
    view = finder.findRequiredView(source, R.id.q_seven, "field 'oQSeven'");
    target.oQSeven = (RadioGroup) finder.castView(view, R.id.q_seven, "field 'oQSeven'");
    view = finder.findRequiredView(source, R.id.q_eight, "field 'oQEight'");
    target.oQEight = (RadioGroup) finder.castView(view, R.id.q_eight, "field 'oQEight'");
    view = finder.findRequiredView(source, R.id.eight_other, "field 'oEightOther'");
    target.oEightOther = (EditText) finder.castView(view, R.id.eight_other, "field 'oEightOther'");
    view = finder.findRequiredView(source, R.id.q_nine, "field 'oQNine'");
    target.oQNine = (RadioGroup) finder.castView(view, R.id.q_nine, "field 'oQNine'");
    view = finder.findRequiredView(source, R.id.q_ten, "field 'oQTen'");
    target.oQTen = (RadioGroup) finder.castView(view, R.id.q_ten, "field 'oQTen'");
    view = finder.findRequiredView(source, R.id.suggestion_eleven, "field 'oSuggestionEleven'");
    target.oSuggestionEleven = (EditText) finder.castView(view, R.id.suggestion_eleven, "field 'oSuggestionEleven'");
    view = finder.findRequiredView(source, R.id.suggestion_twelve, "field 'oSuggestionTwelve'");
    target.oSuggestionTwelve = (EditText) finder.castView(view, R.id.suggestion_twelve, "field 'oSuggestionTwelve'");
  }

  /**
   * Clears every view bound above so the activity no longer points at them. oRadioGroups is not
   * touched here and still holds the groups.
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
