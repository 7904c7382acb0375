/*
 * Holds references to the views of one large layout as public final fields, set once from a
 * protected constructor that takes every view as a separate argument in declaration order. A
 * concrete subclass looks the views up, casts each to the declared type and passes them in. This
 * class only stores them and adds no binding, observing or dirty tracking of its own. Code that
 * reads these fields later gets the same view objects for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so every instance is a subclass, which must also implement ViewDataBinding's abstract
 * members such as executeBindings and hasPendingBindings.
 */
public abstract class PageContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconImage;
    /**
     * Fields up to seventhLabel repeat a fixed pattern of ImageView, ConstraintLayout, TextView. A
     * subclass passing arguments by position has to follow the same pattern, since the compiler
     * checks each argument only against its own parameter type.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstContainer;
    /**
     * TextView is the declared type, so any TextView subclass, including a Button, is accepted
     * here.
     */
    @NonNull
    public final TextView firstLabel;
    /**
     * Typed as ImageView, so an AppCompatImageView is also accepted; toolbarIcon further down
     * demands that narrower type instead.
     */
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondContainer;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdContainer;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fourthContainer;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fifthContainer;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final ImageView sixthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sixthContainer;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final ImageView seventhIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seventhContainer;
    @NonNull
    public final TextView seventhLabel;
    /**
     * Barrier is a ConstraintLayout helper whose position follows the outermost edge of the views
     * it references. This class keeps only the reference and never changes which views it tracks.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier firstBarrier;
    /**
     * Swapping two Barrier parameters still compiles, since both share a type, but it exchanges
     * the references stored in firstBarrier and secondBarrier.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier secondBarrier;
    /**
     * Unlike the first seven, this container has no icon before it and no label after it. The
     * triple pattern breaks here, so counting fields in threes past this point misaligns them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout eighthContainer;
    /**
     * Guideline is a zero-size positioning helper inside a ConstraintLayout; code could move it at
     * run time through this reference, but nothing here does.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline firstGuideline;
    /**
     * Four Guideline fields in a row share one type, so the constructor cannot catch them being
     * passed in the wrong order.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline secondGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline thirdGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline fourthGuideline;
    /**
     * From here the ordinals in the names stop agreeing: eighthLabel follows eighthContainer, yet
     * ninthIcon comes next. Pair fields by position, never by the number in their names.
     */
    @NonNull
    public final TextView eighthLabel;
    @NonNull
    public final ImageView ninthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ninthContainer;
    @NonNull
    public final TextView ninthLabel;
    @NonNull
    public final ImageView tenthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tenthContainer;
    @NonNull
    public final TextView tenthLabel;
    /**
     * Another container with no icon or label beside it, followed by the run fifthGuideline to
     * eighthGuideline.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout eleventhContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline fifthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline sixthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline seventhGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline eighthGuideline;
    /**
     * eleventhLabel comes before eleventhIcon, reversing the icon-then-label order used above.
     */
    @NonNull
    public final TextView eleventhLabel;
    @NonNull
    public final ImageView eleventhIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twelfthContainer;
    @NonNull
    public final TextView twelfthLabel;
    @NonNull
    public final ImageView twelfthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirteenthContainer;
    @NonNull
    public final TextView thirteenthLabel;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline ninthGuideline;
    /**
     * fourteenthContainer and fifteenthContainer are adjacent ConstraintLayout fields, another
     * place where swapped arguments would go unnoticed by the compiler.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fourteenthContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fifteenthContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline tenthGuideline;
    @NonNull
    public final TextView fourteenthLabel;
    /**
     * thirteenthIcon, sixteenthContainer and fifteenthLabel sit together, which shows that each
     * ordinal counts only fields of its own kind.
     */
    @NonNull
    public final ImageView thirteenthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sixteenthContainer;
    @NonNull
    public final TextView fifteenthLabel;
    /**
     * A second adjacent pair of Barrier fields; like the first pair, it is order-sensitive in the
     * constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier thirdBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier fourthBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seventeenthContainer;
    /**
     * The same run of four Guidelines, here eleventhGuideline to fourteenthGuideline, recurs from
     * fifteenth to eighteenth, from nineteenth to twentySecond and from twentyFifth to
     * twentyEighth. Each run is order-sensitive in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline eleventhGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twelfthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline thirteenthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline fourteenthGuideline;
    @NonNull
    public final TextView sixteenthLabel;
    @NonNull
    public final ImageView fourteenthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout eighteenthContainer;
    @NonNull
    public final TextView seventeenthLabel;
    @NonNull
    public final ImageView fifteenthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout nineteenthContainer;
    @NonNull
    public final TextView eighteenthLabel;
    @NonNull
    public final ImageView sixteenthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentiethContainer;
    @NonNull
    public final TextView nineteenthLabel;
    @NonNull
    public final ImageView seventeenthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentyFirstContainer;
    @NonNull
    public final TextView twentiethLabel;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier fifthBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier sixthBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentySecondContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline fifteenthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline sixteenthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline seventeenthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline eighteenthGuideline;
    @NonNull
    public final TextView twentyFirstLabel;
    /**
     * Three Barrier fields in a row, seventhBarrier to ninthBarrier; the constructor has to
     * receive them in exactly this order.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier seventhBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier eighthBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier ninthBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentyThirdContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline nineteenthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentiethGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentyFirstGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentySecondGuideline;
    @NonNull
    public final TextView twentySecondLabel;
    /**
     * twentyThirdGuideline and twentyFourthGuideline come after twentySecondLabel, apart from the
     * run of four before it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentyThirdGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentyFourthGuideline;
    @NonNull
    public final ImageView twentyFirstIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentyFourthContainer;
    @NonNull
    public final TextView twentyThirdLabel;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier tenthBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentyFifthContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentyFifthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentySixthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentySeventhGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentyEighthGuideline;
    @NonNull
    public final TextView twentyFourthLabel;
    @NonNull
    public final ImageView twentySecondIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentySixthContainer;
    @NonNull
    public final TextView twentyFifthLabel;
    @NonNull
    public final ImageView twentyThirdIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentySeventhContainer;
    @NonNull
    public final TextView twentySixthLabel;
    /**
     * The only AppCompatImageView field. Because of its narrower type, a subclass must cast its
     * view to AppCompatImageView, and a plain ImageView fails that cast at run time.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView toolbarIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline twentyNinthGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentyEighthContainer;
    @NonNull
    public final ImageView twentyFourthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout twentyNinthContainer;
    @NonNull
    public final TextView twentySeventhLabel;
    /**
     * The only SwitchCompat field, a two-state toggle from AppCompat. This class sets no listener
     * or checked state on it.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enabledSwitch;
    @NonNull
    public final ImageView twentyFifthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirtiethContainer;
    @NonNull
    public final TextView twentyEighthLabel;
    @NonNull
    public final ImageView twentySixthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirtyFirstContainer;
    @NonNull
    public final TextView twentyNinthLabel;
    @NonNull
    public final ImageView twentySeventhIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirtySecondContainer;
    /**
     * Like tenthBarrier, this barrier stands alone rather than in a pair or run.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier eleventhBarrier;
    @NonNull
    public final TextView thirtiethLabel;
    @NonNull
    public final ImageView twentyEighthIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirtyThirdContainer;
    /**
     * Last field. The constructor's final parameter and final assignment match it, so a view added
     * at the end needs all three.
     */
    @NonNull
    public final TextView thirtyFirstLabel;

    /**
     * Takes one argument per field, in field declaration order, and only stores them. With this
     * many parameters, a misordered call compiles wherever neighbouring types match, so compare
     * any edit against the field list.
     */
    protected PageContentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout firstContainer
        , android.widget.TextView firstLabel
        , android.widget.ImageView secondIcon
        , androidx.constraintlayout.widget.ConstraintLayout secondContainer
        , android.widget.TextView secondLabel
        , android.widget.ImageView thirdIcon
        , androidx.constraintlayout.widget.ConstraintLayout thirdContainer
        , android.widget.TextView thirdLabel
        , android.widget.ImageView fourthIcon
        , androidx.constraintlayout.widget.ConstraintLayout fourthContainer
        , android.widget.TextView fourthLabel
        , android.widget.ImageView fifthIcon
        , androidx.constraintlayout.widget.ConstraintLayout fifthContainer
        , android.widget.TextView fifthLabel
        , android.widget.ImageView sixthIcon
        , androidx.constraintlayout.widget.ConstraintLayout sixthContainer
        , android.widget.TextView sixthLabel
        , android.widget.ImageView seventhIcon
        , androidx.constraintlayout.widget.ConstraintLayout seventhContainer
        , android.widget.TextView seventhLabel
        , androidx.constraintlayout.widget.Barrier firstBarrier
        , androidx.constraintlayout.widget.Barrier secondBarrier
        , androidx.constraintlayout.widget.ConstraintLayout eighthContainer
        , androidx.constraintlayout.widget.Guideline firstGuideline
        , androidx.constraintlayout.widget.Guideline secondGuideline
        , androidx.constraintlayout.widget.Guideline thirdGuideline
        , androidx.constraintlayout.widget.Guideline fourthGuideline
        , android.widget.TextView eighthLabel
        , android.widget.ImageView ninthIcon
        , androidx.constraintlayout.widget.ConstraintLayout ninthContainer
        , android.widget.TextView ninthLabel
        , android.widget.ImageView tenthIcon
        , androidx.constraintlayout.widget.ConstraintLayout tenthContainer
        , android.widget.TextView tenthLabel
        , androidx.constraintlayout.widget.ConstraintLayout eleventhContainer
        , androidx.constraintlayout.widget.Guideline fifthGuideline
        , androidx.constraintlayout.widget.Guideline sixthGuideline
        , androidx.constraintlayout.widget.Guideline seventhGuideline
        , androidx.constraintlayout.widget.Guideline eighthGuideline
        , android.widget.TextView eleventhLabel
        , android.widget.ImageView eleventhIcon
        , androidx.constraintlayout.widget.ConstraintLayout twelfthContainer
        , android.widget.TextView twelfthLabel
        , android.widget.ImageView twelfthIcon
        , androidx.constraintlayout.widget.ConstraintLayout thirteenthContainer
        , android.widget.TextView thirteenthLabel
        , androidx.constraintlayout.widget.Guideline ninthGuideline
        , androidx.constraintlayout.widget.ConstraintLayout fourteenthContainer
        , androidx.constraintlayout.widget.ConstraintLayout fifteenthContainer
        , androidx.constraintlayout.widget.Guideline tenthGuideline
        , android.widget.TextView fourteenthLabel
        , android.widget.ImageView thirteenthIcon
        , androidx.constraintlayout.widget.ConstraintLayout sixteenthContainer
        , android.widget.TextView fifteenthLabel
        , androidx.constraintlayout.widget.Barrier thirdBarrier
        , androidx.constraintlayout.widget.Barrier fourthBarrier
        , androidx.constraintlayout.widget.ConstraintLayout seventeenthContainer
        , androidx.constraintlayout.widget.Guideline eleventhGuideline
        , androidx.constraintlayout.widget.Guideline twelfthGuideline
        , androidx.constraintlayout.widget.Guideline thirteenthGuideline
        , androidx.constraintlayout.widget.Guideline fourteenthGuideline
        , android.widget.TextView sixteenthLabel
        , android.widget.ImageView fourteenthIcon
        , androidx.constraintlayout.widget.ConstraintLayout eighteenthContainer
        , android.widget.TextView seventeenthLabel
        , android.widget.ImageView fifteenthIcon
        , androidx.constraintlayout.widget.ConstraintLayout nineteenthContainer
        , android.widget.TextView eighteenthLabel
        , android.widget.ImageView sixteenthIcon
        , androidx.constraintlayout.widget.ConstraintLayout twentiethContainer
        , android.widget.TextView nineteenthLabel
        , android.widget.ImageView seventeenthIcon
        , androidx.constraintlayout.widget.ConstraintLayout twentyFirstContainer
        , android.widget.TextView twentiethLabel
        , androidx.constraintlayout.widget.Barrier fifthBarrier
        , androidx.constraintlayout.widget.Barrier sixthBarrier
        , androidx.constraintlayout.widget.ConstraintLayout twentySecondContainer
        , androidx.constraintlayout.widget.Guideline fifteenthGuideline
        , androidx.constraintlayout.widget.Guideline sixteenthGuideline
        , androidx.constraintlayout.widget.Guideline seventeenthGuideline
        , androidx.constraintlayout.widget.Guideline eighteenthGuideline
        , android.widget.TextView twentyFirstLabel
        , androidx.constraintlayout.widget.Barrier seventhBarrier
        , androidx.constraintlayout.widget.Barrier eighthBarrier
        , androidx.constraintlayout.widget.Barrier ninthBarrier
        , androidx.constraintlayout.widget.ConstraintLayout twentyThirdContainer
        , androidx.constraintlayout.widget.Guideline nineteenthGuideline
        , androidx.constraintlayout.widget.Guideline twentiethGuideline
        , androidx.constraintlayout.widget.Guideline twentyFirstGuideline
        , androidx.constraintlayout.widget.Guideline twentySecondGuideline
        , android.widget.TextView twentySecondLabel
        , androidx.constraintlayout.widget.Guideline twentyThirdGuideline
        , androidx.constraintlayout.widget.Guideline twentyFourthGuideline
        , android.widget.ImageView twentyFirstIcon
        , androidx.constraintlayout.widget.ConstraintLayout twentyFourthContainer
        , android.widget.TextView twentyThirdLabel
        , androidx.constraintlayout.widget.Barrier tenthBarrier
        , androidx.constraintlayout.widget.ConstraintLayout twentyFifthContainer
        , androidx.constraintlayout.widget.Guideline twentyFifthGuideline
        , androidx.constraintlayout.widget.Guideline twentySixthGuideline
        , androidx.constraintlayout.widget.Guideline twentySeventhGuideline
        , androidx.constraintlayout.widget.Guideline twentyEighthGuideline
        , android.widget.TextView twentyFourthLabel
        , android.widget.ImageView twentySecondIcon
        , androidx.constraintlayout.widget.ConstraintLayout twentySixthContainer
        , android.widget.TextView twentyFifthLabel
        , android.widget.ImageView twentyThirdIcon
        , androidx.constraintlayout.widget.ConstraintLayout twentySeventhContainer
        , android.widget.TextView twentySixthLabel
        , androidx.appcompat.widget.AppCompatImageView toolbarIcon
        , androidx.constraintlayout.widget.Guideline twentyNinthGuideline
        , androidx.constraintlayout.widget.ConstraintLayout twentyEighthContainer
        , android.widget.ImageView twentyFourthIcon
        , androidx.constraintlayout.widget.ConstraintLayout twentyNinthContainer
        , android.widget.TextView twentySeventhLabel
        , androidx.appcompat.widget.SwitchCompat enabledSwitch
        , android.widget.ImageView twentyFifthIcon
        , androidx.constraintlayout.widget.ConstraintLayout thirtiethContainer
        , android.widget.TextView twentyEighthLabel
        , android.widget.ImageView twentySixthIcon
        , androidx.constraintlayout.widget.ConstraintLayout thirtyFirstContainer
        , android.widget.TextView twentyNinthLabel
        , android.widget.ImageView twentySeventhIcon
        , androidx.constraintlayout.widget.ConstraintLayout thirtySecondContainer
        , androidx.constraintlayout.widget.Barrier eleventhBarrier
        , android.widget.TextView thirtiethLabel
        , android.widget.ImageView twentyEighthIcon
        , androidx.constraintlayout.widget.ConstraintLayout thirtyThirdContainer
        , android.widget.TextView thirtyFirstLabel
    ) {
        // Java requires the base constructor first, so while ViewDataBinding is being built every
        // view field here is still null.
        super(bindingComponent, root, localFieldCount);
        // The this prefix is needed because each parameter shadows its field; without it the final
        // field would stay unassigned and the class would not compile.
        this.iconImage = iconImage;
        this.firstContainer = firstContainer;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondContainer = secondContainer;
        this.secondLabel = secondLabel;
        this.thirdIcon = thirdIcon;
        this.thirdContainer = thirdContainer;
        this.thirdLabel = thirdLabel;
        this.fourthIcon = fourthIcon;
        this.fourthContainer = fourthContainer;
        this.fourthLabel = fourthLabel;
        this.fifthIcon = fifthIcon;
        this.fifthContainer = fifthContainer;
        this.fifthLabel = fifthLabel;
        this.sixthIcon = sixthIcon;
        this.sixthContainer = sixthContainer;
        this.sixthLabel = sixthLabel;
        this.seventhIcon = seventhIcon;
        this.seventhContainer = seventhContainer;
        this.seventhLabel = seventhLabel;
        // Each field is final, so this is its single write; leaving any assignment out fails
        // compilation rather than leaving a null.
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.eighthContainer = eighthContainer;
        // Guidelines are stored like the other views; their position stays whatever the layout
        // gave them, since nothing here changes it.
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.eighthLabel = eighthLabel;
        this.ninthIcon = ninthIcon;
        this.ninthContainer = ninthContainer;
        this.ninthLabel = ninthLabel;
        this.tenthIcon = tenthIcon;
        this.tenthContainer = tenthContainer;
        this.tenthLabel = tenthLabel;
        this.eleventhContainer = eleventhContainer;
        this.fifthGuideline = fifthGuideline;
        this.sixthGuideline = sixthGuideline;
        this.seventhGuideline = seventhGuideline;
        this.eighthGuideline = eighthGuideline;
        this.eleventhLabel = eleventhLabel;
        this.eleventhIcon = eleventhIcon;
        this.twelfthContainer = twelfthContainer;
        this.twelfthLabel = twelfthLabel;
        this.twelfthIcon = twelfthIcon;
        this.thirteenthContainer = thirteenthContainer;
        this.thirteenthLabel = thirteenthLabel;
        this.ninthGuideline = ninthGuideline;
        this.fourteenthContainer = fourteenthContainer;
        this.fifteenthContainer = fifteenthContainer;
        this.tenthGuideline = tenthGuideline;
        this.fourteenthLabel = fourteenthLabel;
        this.thirteenthIcon = thirteenthIcon;
        this.sixteenthContainer = sixteenthContainer;
        this.fifteenthLabel = fifteenthLabel;
        this.thirdBarrier = thirdBarrier;
        this.fourthBarrier = fourthBarrier;
        this.seventeenthContainer = seventeenthContainer;
        this.eleventhGuideline = eleventhGuideline;
        this.twelfthGuideline = twelfthGuideline;
        this.thirteenthGuideline = thirteenthGuideline;
        this.fourteenthGuideline = fourteenthGuideline;
        this.sixteenthLabel = sixteenthLabel;
        this.fourteenthIcon = fourteenthIcon;
        this.eighteenthContainer = eighteenthContainer;
        this.seventeenthLabel = seventeenthLabel;
        this.fifteenthIcon = fifteenthIcon;
        this.nineteenthContainer = nineteenthContainer;
        this.eighteenthLabel = eighteenthLabel;
        this.sixteenthIcon = sixteenthIcon;
        this.twentiethContainer = twentiethContainer;
        this.nineteenthLabel = nineteenthLabel;
        this.seventeenthIcon = seventeenthIcon;
        this.twentyFirstContainer = twentyFirstContainer;
        this.twentiethLabel = twentiethLabel;
        this.fifthBarrier = fifthBarrier;
        this.sixthBarrier = sixthBarrier;
        this.twentySecondContainer = twentySecondContainer;
        this.fifteenthGuideline = fifteenthGuideline;
        this.sixteenthGuideline = sixteenthGuideline;
        this.seventeenthGuideline = seventeenthGuideline;
        this.eighteenthGuideline = eighteenthGuideline;
        this.twentyFirstLabel = twentyFirstLabel;
        this.seventhBarrier = seventhBarrier;
        this.eighthBarrier = eighthBarrier;
        this.ninthBarrier = ninthBarrier;
        this.twentyThirdContainer = twentyThirdContainer;
        this.nineteenthGuideline = nineteenthGuideline;
        this.twentiethGuideline = twentiethGuideline;
        this.twentyFirstGuideline = twentyFirstGuideline;
        this.twentySecondGuideline = twentySecondGuideline;
        this.twentySecondLabel = twentySecondLabel;
        this.twentyThirdGuideline = twentyThirdGuideline;
        this.twentyFourthGuideline = twentyFourthGuideline;
        this.twentyFirstIcon = twentyFirstIcon;
        this.twentyFourthContainer = twentyFourthContainer;
        this.twentyThirdLabel = twentyThirdLabel;
        this.tenthBarrier = tenthBarrier;
        this.twentyFifthContainer = twentyFifthContainer;
        this.twentyFifthGuideline = twentyFifthGuideline;
        this.twentySixthGuideline = twentySixthGuideline;
        this.twentySeventhGuideline = twentySeventhGuideline;
        this.twentyEighthGuideline = twentyEighthGuideline;
        this.twentyFourthLabel = twentyFourthLabel;
        this.twentySecondIcon = twentySecondIcon;
        this.twentySixthContainer = twentySixthContainer;
        this.twentyFifthLabel = twentyFifthLabel;
        this.twentyThirdIcon = twentyThirdIcon;
        this.twentySeventhContainer = twentySeventhContainer;
        this.twentySixthLabel = twentySixthLabel;
        // toolbarIcon arrives already typed as AppCompatImageView, so no cast happens here; any
        // cast failure happens in the subclass before this constructor runs.
        this.toolbarIcon = toolbarIcon;
        this.twentyNinthGuideline = twentyNinthGuideline;
        this.twentyEighthContainer = twentyEighthContainer;
        this.twentyFourthIcon = twentyFourthIcon;
        this.twentyNinthContainer = twentyNinthContainer;
        this.twentySeventhLabel = twentySeventhLabel;
        // enabledSwitch is stored as given; its checked state is neither read nor changed here.
        this.enabledSwitch = enabledSwitch;
        this.twentyFifthIcon = twentyFifthIcon;
        this.thirtiethContainer = thirtiethContainer;
        this.twentyEighthLabel = twentyEighthLabel;
        this.twentySixthIcon = twentySixthIcon;
        this.thirtyFirstContainer = thirtyFirstContainer;
        this.twentyNinthLabel = twentyNinthLabel;
        this.twentySeventhIcon = twentySeventhIcon;
        this.thirtySecondContainer = thirtySecondContainer;
        this.eleventhBarrier = eleventhBarrier;
        this.thirtiethLabel = thirtiethLabel;
        this.twentyEighthIcon = twentyEighthIcon;
        this.thirtyThirdContainer = thirtyThirdContainer;
        // After this line every field holds its argument, and control returns to the subclass
        // constructor.
        this.thirtyFirstLabel = thirtyFirstLabel;
    }

}
