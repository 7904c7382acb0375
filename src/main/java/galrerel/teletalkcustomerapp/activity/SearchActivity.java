/*
 * Lists the app's menu shortcuts and filters them as the user types in the toolbar search view.
 * ShortcutAdapter is built from MenuItems.buildMenuItems and receives this activity as its
 * ItemCountListener. onCountChanged swaps the list for an empty-state text when nothing matches.
 * The adapter is created in onCreate, before the options menu is inflated, so the query listener
 * always has it to filter.
 */
package galrerel.teletalkcustomerapp.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ShortcutAdapter;
import app.databinding.ItemsScreenBinding;
import app.network.AppUtils;
import app.network.MenuItems;

import app.listener.ItemCountListener;

import galrerel.teletalkcustomerapp.R;

public class SearchActivity extends AppCompatActivity implements ItemCountListener {

    private ItemsScreenBinding binding;
    private ShortcutAdapter adapter;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_search);
        }
    }

    private void setupList() {
        adapter =
                new ShortcutAdapter(
                        SearchActivity.this,
                        MenuItems.buildMenuItems(this),
                        this
                );
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerList.setAdapter(adapter);
    }

    @Override
    public void onCountChanged(final int itemCount) {
        if (itemCount == 0) {
            binding.recyclerList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setupToolbar();
        setupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // The unlimited max width lets the field span the toolbar. Setting iconified to false
        // expands it at once, so typing can start without a tap.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter runs on every keystroke, so results update live. Submit therefore
                // returns false and adds nothing.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            AppUtils.hideKeyboard(SearchActivity.this);
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }
}
