/*
 * Replaces the spinner's dropdown with a dialog built on every click: a search field above a list,
 * both made in code. Entries are copied from the spinner's own adapter, and a second ArrayAdapter
 * shows and filters them. A tap maps the shown entry back to its position in the full list before
 * calling setSelection.
 */
package galrerel.teletalkcustomerapp.searchablespinnerlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose entries open in a dialog with a search field above the list. Typing narrows the
 * list; picking an entry selects it in the spinner.
 */
public class SearchableSpinner extends AppCompatSpinner {

    /**
     * Dialog title; null until setTitle is called.
     */
    private String title;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        List<Object> items = new ArrayList<>();
        // Copied fresh on each click, so changes to the spinner's adapter show up the next time
        // the dialog opens.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            items.add(getAdapter().getItem(i));
        }
        // The dialog's adapter filters its own copy; items keeps every entry for the lookup.
        ArrayAdapter<Object> matches = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items));

        EditText searchField = new EditText(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(matches);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchField);
        layout.addView(listView);

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(layout).create();
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter filters asynchronously on each entry's text, so the list may lag a
                // keystroke behind.
                matches.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // indexOf uses equals, so among equal entries the position of the first one is
            // selected.
            setSelection(items.indexOf(matches.getItem(position)));
            dialog.dismiss();
        });
        dialog.show();
        // super.performClick is never called, so the default dropdown never opens.
        return true;
    }
}
