/*
 * Holds fifty-six final view references for one layout, set once by the protected constructor and
 * read through public fields. DetailScreenBindingImpl supplies them from its mapBindings array and
 * implements the dirty-flag methods. Besides the summary, row and info fields, there are four
 * groups, each with a barrier, a divider, a RelativeLayout panel, a ProgressBar, a RecyclerView
 * and two TextViews, plus a root ConstraintLayout and a Toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class DetailScreenBinding extends ViewDataBinding {
  /**
   * In DetailScreenBindingImpl's array, summaryLayout takes slot 33. The five summary guidelines
   * take slots 34 to 38, in order First to Fifth, and actionButton takes slot 55.
   */
  @NonNull
  public final Guideline summaryGuidelineFifth;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Guideline summaryGuidelineSecond;

  @NonNull
  public final Barrier rowBarrierFirst;

  /**
   * infoTextFirst to infoTextFifth take slots 48, 49, 50, 52 and 54. Between them sit
   * separatorFirst at 51 and separatorSecond at 53.
   */
  @NonNull
  public final TextView infoTextFirst;

  /**
   * Each row label comes just before its barrier in slot order: rowLabelFirst is 40 and
   * rowBarrierFirst is 41, the Second pair is 43 and 44, and the Third pair is 46 and 47.
   * rowFirst, rowSecond and rowThird fill the gaps at 39, 42 and 45.
   */
  @NonNull
  public final TextView rowLabelFirst;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView infoTextSecond;

  @NonNull
  public final Barrier rowBarrierSecond;

  @NonNull
  public final TextView rowLabelSecond;

  @NonNull
  public final Guideline summaryGuidelineFourth;

  @NonNull
  public final TextView infoTextFifth;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final Barrier rowBarrierThird;

  @NonNull
  public final TextView infoTextThird;

  @NonNull
  public final TextView rowLabelThird;

  @NonNull
  public final Guideline summaryGuidelineFirst;

  @NonNull
  public final TextView infoTextFourth;

  @NonNull
  public final View separatorFirst;

  @NonNull
  public final Guideline summaryGuidelineThird;

  /**
   * The first group uses slots 4 to 11 and has rowFirst at 39. guidelineFirst is 4, titleFirst 5,
   * subtitleFirst 6, listFirst 7, progressFirst 8, panelFirst 9, barrierFirst 10 and dividerFirst
   * 11.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Barrier barrierFirst;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final RelativeLayout rowFirst;

  @NonNull
  public final RelativeLayout panelFirst;

  @NonNull
  public final ProgressBar progressFirst;

  @NonNull
  public final RecyclerView listFirst;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView subtitleFirst;

  /**
   * The second group follows the same pattern. guidelineSecond is slot 3, then titleSecond 12,
   * subtitleSecond 13, listSecond 14, progressSecond 15, panelSecond 16, barrierSecond 17 and
   * dividerSecond 18, with rowSecond at 42.
   */
  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Barrier barrierSecond;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final RelativeLayout rowSecond;

  @NonNull
  public final RelativeLayout panelSecond;

  @NonNull
  public final ProgressBar progressSecond;

  @NonNull
  public final RecyclerView listSecond;

  @NonNull
  public final TextView titleSecond;

  @NonNull
  public final TextView subtitleSecond;

  /**
   * The third group uses slots 26 to 32: titleThird 26, subtitleThird 27, listThird 28,
   * progressThird 29, panelThird 30, barrierThird 31 and dividerThird 32. rowThird is at 45.
   */
  @NonNull
  public final Barrier barrierThird;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final RelativeLayout rowThird;

  @NonNull
  public final RelativeLayout panelThird;

  @NonNull
  public final ProgressBar progressThird;

  @NonNull
  public final RecyclerView listThird;

  @NonNull
  public final TextView titleThird;

  @NonNull
  public final TextView subtitleThird;

  /**
   * guidelineTop, contentLayout and toolbar take slots 2, 0 and 1. contentLayout, in slot 0, is
   * the root view whose tag DetailScreenBindingImpl clears.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fourth group uses slots 19 to 25: titleFourth 19, subtitleFourth 20, listFourth 21,
   * progressFourth 22, panelFourth 23, barrierFourth 24 and dividerFourth 25.
   */
  @NonNull
  public final Barrier barrierFourth;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final RelativeLayout panelFourth;

  @NonNull
  public final ProgressBar progressFourth;

  @NonNull
  public final RecyclerView listFourth;

  @NonNull
  public final TextView titleFourth;

  @NonNull
  public final TextView subtitleFourth;

  /**
   * Arguments bind by position. Adding, removing or reordering a parameter must therefore be
   * matched in DetailScreenBindingImpl's super(...) call; otherwise a view lands in the wrong
   * field or a cast throws ClassCastException. No argument is checked for null, and each is stored
   * as given. _localFieldCount goes to ViewDataBinding unchanged, and DetailScreenBindingImpl
   * passes 0.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Guideline summaryGuidelineFifth, @NonNull MaterialButton actionButton,
      @NonNull Guideline summaryGuidelineSecond, @NonNull Barrier rowBarrierFirst,
      @NonNull TextView infoTextFirst, @NonNull TextView rowLabelFirst,
      @NonNull ConstraintLayout summaryLayout, @NonNull TextView infoTextSecond,
      @NonNull Barrier rowBarrierSecond, @NonNull TextView rowLabelSecond,
      @NonNull Guideline summaryGuidelineFourth, @NonNull TextView infoTextFifth,
      @NonNull View separatorSecond, @NonNull Barrier rowBarrierThird,
      @NonNull TextView infoTextThird, @NonNull TextView rowLabelThird,
      @NonNull Guideline summaryGuidelineFirst, @NonNull TextView infoTextFourth,
      @NonNull View separatorFirst, @NonNull Guideline summaryGuidelineThird,
      @NonNull Guideline guidelineFirst, @NonNull Barrier barrierFirst,
      @NonNull View dividerFirst, @NonNull RelativeLayout rowFirst,
      @NonNull RelativeLayout panelFirst, @NonNull ProgressBar progressFirst,
      @NonNull RecyclerView listFirst, @NonNull TextView titleFirst,
      @NonNull TextView subtitleFirst, @NonNull Guideline guidelineSecond,
      @NonNull Barrier barrierSecond, @NonNull View dividerSecond,
      @NonNull RelativeLayout rowSecond, @NonNull RelativeLayout panelSecond,
      @NonNull ProgressBar progressSecond, @NonNull RecyclerView listSecond,
      @NonNull TextView titleSecond, @NonNull TextView subtitleSecond,
      @NonNull Barrier barrierThird, @NonNull View dividerThird,
      @NonNull RelativeLayout rowThird, @NonNull RelativeLayout panelThird,
      @NonNull ProgressBar progressThird, @NonNull RecyclerView listThird,
      @NonNull TextView titleThird, @NonNull TextView subtitleThird,
      @NonNull Guideline guidelineTop, @NonNull ConstraintLayout contentLayout,
      @NonNull Toolbar toolbar, @NonNull Barrier barrierFourth, @NonNull View dividerFourth,
      @NonNull RelativeLayout panelFourth, @NonNull ProgressBar progressFourth,
      @NonNull RecyclerView listFourth, @NonNull TextView titleFourth,
      @NonNull TextView subtitleFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryGuidelineFifth = summaryGuidelineFifth;
    this.actionButton = actionButton;
    this.summaryGuidelineSecond = summaryGuidelineSecond;
    this.rowBarrierFirst = rowBarrierFirst;
    this.infoTextFirst = infoTextFirst;
    this.rowLabelFirst = rowLabelFirst;
    this.summaryLayout = summaryLayout;
    this.infoTextSecond = infoTextSecond;
    this.rowBarrierSecond = rowBarrierSecond;
    this.rowLabelSecond = rowLabelSecond;
    this.summaryGuidelineFourth = summaryGuidelineFourth;
    this.infoTextFifth = infoTextFifth;
    this.separatorSecond = separatorSecond;
    this.rowBarrierThird = rowBarrierThird;
    this.infoTextThird = infoTextThird;
    this.rowLabelThird = rowLabelThird;
    this.summaryGuidelineFirst = summaryGuidelineFirst;
    this.infoTextFourth = infoTextFourth;
    this.separatorFirst = separatorFirst;
    this.summaryGuidelineThird = summaryGuidelineThird;
    this.guidelineFirst = guidelineFirst;
    this.barrierFirst = barrierFirst;
    this.dividerFirst = dividerFirst;
    this.rowFirst = rowFirst;
    this.panelFirst = panelFirst;
    this.progressFirst = progressFirst;
    this.listFirst = listFirst;
    this.titleFirst = titleFirst;
    this.subtitleFirst = subtitleFirst;
    this.guidelineSecond = guidelineSecond;
    this.barrierSecond = barrierSecond;
    this.dividerSecond = dividerSecond;
    this.rowSecond = rowSecond;
    this.panelSecond = panelSecond;
    this.progressSecond = progressSecond;
    this.listSecond = listSecond;
    this.titleSecond = titleSecond;
    this.subtitleSecond = subtitleSecond;
    this.barrierThird = barrierThird;
    this.dividerThird = dividerThird;
    this.rowThird = rowThird;
    this.panelThird = panelThird;
    this.progressThird = progressThird;
    this.listThird = listThird;
    this.titleThird = titleThird;
    this.subtitleThird = subtitleThird;
    this.guidelineTop = guidelineTop;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.barrierFourth = barrierFourth;
    this.dividerFourth = dividerFourth;
    this.panelFourth = panelFourth;
    this.progressFourth = progressFourth;
    this.listFourth = listFourth;
    this.titleFourth = titleFourth;
    this.subtitleFourth = subtitleFourth;
  }
}
