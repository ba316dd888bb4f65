/*
 * Wires the quiz screen's views into a StartGame instance with ButterKnife. bind finds each view
 * by resource id in source and casts it into the matching field. It also gives five views
 * (start_game, game_commit, preview, next, questions_back) a debouncing listener that forwards to
 * target.onClick, which tells them apart by view id. unbind later clears the eleven view fields.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;

public class StartGame$$ViewBinder<T extends StartGame> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each id here must exist in the bound layout. If one is
   * absent, binding fails and the quoted description names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_subject, "field 'oTotalSubject'");
    target.oTotalSubject = finder.castView(view, R.id.total_subject, "field 'oTotalSubject'");
    view = finder.findRequiredView(source, R.id.questions_view, "field 'oQuestionsView'");
    target.oQuestionsView = finder.castView(view, R.id.questions_view, "field 'oQuestionsView'");
    view = finder.findRequiredView(source, R.id.current_subject, "field 'oCurrentSubject'");
    target.oCurrentSubject = finder.castView(view, R.id.current_subject, "field 'oCurrentSubject'");
    view = finder.findRequiredView(source, R.id.error_number, "field 'oErrorNumber'");
    target.oErrorNumber = finder.castView(view, R.id.error_number, "field 'oErrorNumber'");
    view = finder.findRequiredView(source, R.id.subject_title, "field 'oSubjectTitle'");
    target.oSubjectTitle = finder.castView(view, R.id.subject_title, "field 'oSubjectTitle'");
    view = finder.findRequiredView(source, R.id.subject_a, "field 'oSubjectA'");
    target.oSubjectA = finder.castView(view, R.id.subject_a, "field 'oSubjectA'");
    view = finder.findRequiredView(source, R.id.subject_b, "field 'oSubjectB'");
    target.oSubjectB = finder.castView(view, R.id.subject_b, "field 'oSubjectB'");
    view = finder.findRequiredView(source, R.id.subject_c, "field 'oSubjectC'");
    target.oSubjectC = finder.castView(view, R.id.subject_c, "field 'oSubjectC'");
    view = finder.findRequiredView(source, R.id.subject_d, "field 'oSubjectD'");
    target.oSubjectD = finder.castView(view, R.id.subject_d, "field 'oSubjectD'");
    // start_game needs both a field and a click handler, so one lookup serves both. The listener
    // goes on the found view itself.
    view = finder.findRequiredView(source, R.id.start_game, "field 'oStartGame' and method 'onClick'");
    target.oStartGame = finder.castView(view, R.id.start_game, "field 'oStartGame'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a double tap runs StartGame.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.game_commit, "field 'oGameCommit' and method 'onClick'");
    target.oGameCommit = finder.castView(view, R.id.game_commit, "field 'oGameCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // preview, next and questions_back have no fields in StartGame, so they only get a listener.
    view = finder.findRequiredView(source, R.id.preview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.questions_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners stay attached to their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.oTotalSubject = null;
    target.oQuestionsView = null;
    target.oCurrentSubject = null;
    target.oErrorNumber = null;
    target.oSubjectTitle = null;
    target.oSubjectA = null;
    target.oSubjectB = null;
    target.oSubjectC = null;
    target.oSubjectD = null;
    target.oStartGame = null;
    target.oGameCommit = null;
  }
}
