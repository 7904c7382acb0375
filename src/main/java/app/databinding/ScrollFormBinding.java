/*
 * Resolves 131 views under a ScrollView root in one mapBindings pass. It hands slots 1 to 130 to
 * the PageContentBinding constructor and keeps only the ScrollView at slot 0 for itself. The slots
 * form repeating blocks, mostly a ConstraintLayout with an ImageView and a TextView, or a
 * ConstraintLayout with four Guidelines and a TextView, with Barriers between blocks. After
 * construction the binding is marked dirty and a rebind requested. With no variables or observable
 * fields, each rebind only resets the flag word that hasPendingBindings reads.
 */
package app.databinding;

public class ScrollFormBinding extends PageContentBinding {

    /**
     * Null means there are no included layouts, so mapBindings only fills slots from this table
     * and the root.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewIds;
    static {
        // SparseIntArray keeps its int keys sorted and finds them by binary search, so the order
        // of the puts does not matter; putting a key twice would keep only the later slot.
        sViewIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are Guidelines, passed to the superclass as bindings[2] then bindings[1].
        // Slots 3 and 6 are ConstraintLayouts, 4 and 5 Guidelines, 7 a TextView and 8 the
        // SwitchCompat.
        sViewIds.put(2131362418, 1);
        sViewIds.put(2131362417, 2);
        sViewIds.put(2131362221, 3);
        sViewIds.put(2131362222, 4);
        sViewIds.put(2131362219, 5);
        sViewIds.put(2131362220, 6);
        sViewIds.put(2131362223, 7);
        sViewIds.put(2131362699, 8);
        // From slot 9, a six-slot block holds a ConstraintLayout at k, Guidelines at k+1 to k+4
        // and a TextView at k+5. The Guidelines are passed in the order k+4, k+2, k+3, k+1. Here k
        // is 9, so they go up as 13, 11, 12, 10, and 14 is the TextView. Six-slot blocks also
        // start at 29, 49, 59, 69 and 95.
        sViewIds.put(2131362304, 9);
        sViewIds.put(2131362308, 10);
        sViewIds.put(2131362306, 11);
        sViewIds.put(2131362307, 12);
        sViewIds.put(2131362305, 13);
        sViewIds.put(2131362309, 14);
        // A three-slot block holds a ConstraintLayout at k, an ImageView at k+1 and a TextView at
        // k+2, and is passed as k+1, k, k+2. For k = 15 that is 16, 15, 17. Three-slot blocks
        // start at 15, 18, 21, 25, 35, 38, 41, 45, 65, 75, 78, 81, 85, 88, 91, 101, 104, 107, 111,
        // 114, 117, 121 and 124.
        sViewIds.put(2131362511, 15);
        sViewIds.put(2131362510, 16);
        sViewIds.put(2131362513, 17);
        sViewIds.put(2131362502, 18);
        sViewIds.put(2131362501, 19);
        sViewIds.put(2131362503, 20);
        sViewIds.put(2131362075, 21);
        sViewIds.put(2131362074, 22);
        sViewIds.put(2131362076, 23);
        // Slot 24 is a lone Barrier. Lone Barriers also sit at 28, 44, 48, 68, 84, 94, 110, 120
        // and 127, and the constructor passes them as Barrier arguments outside any block.
        sViewIds.put(2131362302, 24);
        sViewIds.put(2131361912, 25);
        sViewIds.put(2131361911, 26);
        sViewIds.put(2131361914, 27);
        sViewIds.put(2131362303, 28);
        // The six-slot block at 29 is passed as ConstraintLayout 29, Guidelines 33, 31, 32, 30 and
        // TextView 34, directly after Barriers 44 and 48.
        sViewIds.put(2131362390, 29);
        sViewIds.put(2131362394, 30);
        sViewIds.put(2131362392, 31);
        sViewIds.put(2131362393, 32);
        sViewIds.put(2131362391, 33);
        sViewIds.put(2131362395, 34);
        sViewIds.put(2131362191, 35);
        sViewIds.put(2131362190, 36);
        sViewIds.put(2131362192, 37);
        sViewIds.put(2131361966, 38);
        sViewIds.put(2131361965, 39);
        sViewIds.put(2131361967, 40);
        sViewIds.put(2131362123, 41);
        sViewIds.put(2131362122, 42);
        sViewIds.put(2131362124, 43);
        sViewIds.put(2131362388, 44);
        sViewIds.put(2131362753, 45);
        sViewIds.put(2131362752, 46);
        sViewIds.put(2131362757, 47);
        sViewIds.put(2131362389, 48);
        sViewIds.put(2131362143, 49);
        sViewIds.put(2131362147, 50);
        sViewIds.put(2131362145, 51);
        sViewIds.put(2131362146, 52);
        sViewIds.put(2131362144, 53);
        sViewIds.put(2131362148, 54);
        // Slots 55 to 58 form the only four-slot block: ConstraintLayout 55, ImageView 56,
        // TextView 57 and Barrier 58, passed as 56, 55, 58, 57.
        sViewIds.put(2131362812, 55);
        sViewIds.put(2131362811, 56);
        sViewIds.put(2131362814, 57);
        sViewIds.put(2131362813, 58);
        sViewIds.put(2131362454, 59);
        sViewIds.put(2131362458, 60);
        sViewIds.put(2131362456, 61);
        sViewIds.put(2131362457, 62);
        sViewIds.put(2131362455, 63);
        sViewIds.put(2131362459, 64);
        sViewIds.put(2131362733, 65);
        sViewIds.put(2131362730, 66);
        sViewIds.put(2131362742, 67);
        sViewIds.put(2131362453, 68);
        sViewIds.put(2131362092, 69);
        sViewIds.put(2131362096, 70);
        sViewIds.put(2131362094, 71);
        sViewIds.put(2131362095, 72);
        sViewIds.put(2131362093, 73);
        sViewIds.put(2131362097, 74);
        sViewIds.put(2131362342, 75);
        sViewIds.put(2131362341, 76);
        sViewIds.put(2131362343, 77);
        sViewIds.put(2131362319, 78);
        sViewIds.put(2131362318, 79);
        sViewIds.put(2131362320, 80);
        sViewIds.put(2131362313, 81);
        sViewIds.put(2131362312, 82);
        sViewIds.put(2131362314, 83);
        sViewIds.put(2131362090, 84);
        sViewIds.put(2131362324, 85);
        sViewIds.put(2131362323, 86);
        sViewIds.put(2131362325, 87);
        sViewIds.put(2131362291, 88);
        sViewIds.put(2131362290, 89);
        sViewIds.put(2131362292, 90);
        sViewIds.put(2131362127, 91);
        sViewIds.put(2131362126, 92);
        sViewIds.put(2131362128, 93);
        sViewIds.put(2131362091, 94);
        // The six-slot block at 95 is passed as 95, then Guidelines 99, 97, 98, 96, then TextView
        // 100, right after the Barriers at 110, 120 and 127.
        sViewIds.put(2131362405, 95);
        sViewIds.put(2131362409, 96);
        sViewIds.put(2131362407, 97);
        sViewIds.put(2131362408, 98);
        sViewIds.put(2131362406, 99);
        sViewIds.put(2131362410, 100);
        sViewIds.put(2131362442, 101);
        sViewIds.put(2131362441, 102);
        sViewIds.put(2131362449, 103);
        sViewIds.put(2131362210, 104);
        sViewIds.put(2131362209, 105);
        sViewIds.put(2131362211, 106);
        sViewIds.put(2131362661, 107);
        sViewIds.put(2131362660, 108);
        sViewIds.put(2131362663, 109);
        sViewIds.put(2131362402, 110);
        sViewIds.put(2131362078, 111);
        sViewIds.put(2131362077, 112);
        sViewIds.put(2131362080, 113);
        sViewIds.put(2131362020, 114);
        sViewIds.put(2131362019, 115);
        sViewIds.put(2131362022, 116);
        sViewIds.put(2131362862, 117);
        sViewIds.put(2131362861, 118);
        sViewIds.put(2131362865, 119);
        sViewIds.put(2131362403, 120);
        sViewIds.put(2131362082, 121);
        sViewIds.put(2131362081, 122);
        sViewIds.put(2131362084, 123);
        // The three-slot block at 124 is the first group the superclass constructor receives, as
        // ImageView 125, ConstraintLayout 124 and TextView 126.
        sViewIds.put(2131361804, 124);
        sViewIds.put(2131361803, 125);
        sViewIds.put(2131361805, 126);
        sViewIds.put(2131362404, 127);
        // The last block runs the other way: ConstraintLayout 128, Guideline 129 and
        // AppCompatImageView 130, passed as 130, 129, 128.
        sViewIds.put(2131362599, 128);
        sViewIds.put(2131362598, 129);
        sViewIds.put(2131362597, 130);
    }
    /**
     * Holds slot 0 as a ScrollView. It is the one slot kept in this class instead of going to the
     * superclass.
     */
    @androidx.annotation.NonNull
    private final android.widget.ScrollView scrollView;

    public ScrollFormBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 131 slots hold slot 0 plus the 130 mapped ids, so the count must stay one above the
        // highest slot in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 131, sIncludes, sViewIds));
    }
    private ScrollFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 1 to 130 each reach the superclass once, in the order its constructor declares.
        // Any cast that does not match the view's runtime class throws ClassCastException and ends
        // construction. Many arguments share a type, so a misplaced index still compiles; the
        // block patterns listed at the id table are the way to check an edit.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[125]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[124]
            , (android.widget.TextView) bindings[126]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[115]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (android.widget.TextView) bindings[116]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[112]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111]
            , (android.widget.TextView) bindings[113]
            , (android.widget.ImageView) bindings[122]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (android.widget.TextView) bindings[123]
            , (androidx.constraintlayout.widget.Barrier) bindings[84]
            , (androidx.constraintlayout.widget.Barrier) bindings[94]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[71]
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[91]
            , (android.widget.TextView) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
            , (android.widget.TextView) bindings[106]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (android.widget.TextView) bindings[90]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (android.widget.TextView) bindings[83]
            , (android.widget.ImageView) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.TextView) bindings[80]
            , (android.widget.ImageView) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.TextView) bindings[87]
            , (android.widget.ImageView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (android.widget.TextView) bindings[77]
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (androidx.constraintlayout.widget.Barrier) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.Barrier) bindings[110]
            , (androidx.constraintlayout.widget.Barrier) bindings[120]
            , (androidx.constraintlayout.widget.Barrier) bindings[127]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[95]
            , (androidx.constraintlayout.widget.Guideline) bindings[99]
            , (androidx.constraintlayout.widget.Guideline) bindings[97]
            , (androidx.constraintlayout.widget.Guideline) bindings[98]
            , (androidx.constraintlayout.widget.Guideline) bindings[96]
            , (android.widget.TextView) bindings[100]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[102]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (android.widget.TextView) bindings[103]
            , (androidx.constraintlayout.widget.Barrier) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[130]
            , (androidx.constraintlayout.widget.Guideline) bindings[129]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[128]
            , (android.widget.ImageView) bindings[108]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[107]
            , (android.widget.TextView) bindings[109]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.ImageView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.Barrier) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[118]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[117]
            , (android.widget.TextView) bindings[119]
        );
        // Slot 0 can only be read after super returns, since Java requires the super call to come
        // first.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the flag word to 0x1 and requests a first rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set. With no variables or fields to track, one flag stands
                // for the whole binding.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block has ended, so the flag write is complete before a
        // rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers means a value written by invalidateAll on
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is checked or stored; every call returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no localFieldId has a case; every call falls
        // through and false reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to bind, so executing only resets the flags to 0, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
