/*
 * Maps Android layout resource ids to data-binding objects for views inflated from those layouts.
 * A static SparseIntArray turns each R.layout id into a small private constant. getDataBinder
 * switches on that constant, checks the root view's tag against the one string expected for that
 * layout, and builds the binding class chosen for it around the view. Ids not in the table give
 * null rather than an error. collectDependencies names the androidx base-adapters mapper as a
 * further mapper alongside this one. The table is filled once in the static initializer and is
 * only read afterward.
 */
package galrerel.teletalkcustomerapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SingleTextBinding;
import app.databinding.MainScreenBinding;
import app.databinding.TextFieldsBinding;
import app.databinding.LoginFormBindingImpl;
import app.databinding.ActionCardBindingImpl;
import app.databinding.ActivityReferralHistoryBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.SignupFormBindingImpl;
import app.databinding.DetailCardBindingImpl;
import app.databinding.ItemsScreenBindingImpl;
import app.databinding.VideoPlayerBindingImpl;
import app.databinding.ContentSearchBindingImpl;
import app.databinding.FabLayoutBindingImpl;
import app.databinding.TabsToolbarBindingImpl;
import app.databinding.DetailScreenBindingImpl;
import app.databinding.TabsViewPagerBindingImpl;
import app.databinding.ActivityWeatherBindingImpl;
import app.databinding.PhotoItemBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.CardFabBinding;
import app.databinding.PageDetailBinding;
import app.databinding.ScrollFormBinding;
import app.databinding.FabToolbarContentBinding;
import app.databinding.RefreshListContentBinding;
import app.databinding.FabToolbarAltContentBinding;
import app.databinding.FragmentRechargeBindingImpl;
import app.databinding.SettingsFormBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TabToolbarPagerBinding;
import app.databinding.SwipeRefreshBinding;
import app.databinding.DashboardBinding;
import app.databinding.GuidelineActionBinding;
import app.databinding.InputFormBinding;
import app.databinding.ModelOffersBindingImpl;
import app.databinding.FormBinding;
import app.databinding.TitleBinding;
import app.databinding.SpinnerScreenBinding;
import app.databinding.GuidelineBinding;
import app.databinding.RefreshScreenBinding;
import app.databinding.StatusItemBindingImpl;
import app.databinding.DetailLayoutBindingImpl;
import app.databinding.ItemSimpleBindingImpl;
import app.databinding.ListLayoutBindingImpl;

/**
 * Has no instance fields, so every instance behaves the same and all state lives in the static
 * lookup table filled during class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 43 with no gaps and no zero, because SparseIntArray.get returns 0
   * for a key it does not hold. getDataBinder treats 0 as an unknown layout, so a constant set to
   * 0 would make its layout unreachable. A new layout needs a fresh positive value, a put in the
   * static block and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYABOUTAPP = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMERCAREPOINT = 2;

  private static final int LAYOUT_ACTIVITYEMERGENCYLOCATION = 3;

  private static final int LAYOUT_ACTIVITYEMERGENCYPUBLICSERVICE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMINUTESSMSINTERNETDETAILS = 6;

  private static final int LAYOUT_ACTIVITYOFFERADPURCHASE = 7;

  private static final int LAYOUT_ACTIVITYPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYPASSWORDCHANGESUCCESS = 9;

  private static final int LAYOUT_ACTIVITYPRAYERTIME = 10;

  private static final int LAYOUT_ACTIVITYPURCHASEFREEOFFERS = 11;

  private static final int LAYOUT_ACTIVITYPURCHASEPRODUCT = 12;

  private static final int LAYOUT_ACTIVITYPURCHASETELEPLAN = 13;

  private static final int LAYOUT_ACTIVITYREFERANDWIN = 14;

  private static final int LAYOUT_ACTIVITYREFERSUBMIT = 15;

  private static final int LAYOUT_ACTIVITYREFERRALHISTORY = 16;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 17;

  private static final int LAYOUT_ACTIVITYSEARCH = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_ACTIVITYSSLRECHARGEREQUEST = 20;

  private static final int LAYOUT_ACTIVITYSTORELOCATOR = 21;

  private static final int LAYOUT_ACTIVITYTAB = 22;

  private static final int LAYOUT_ACTIVITYTELEPLAN = 23;

  private static final int LAYOUT_ACTIVITYUSAGESHISTORY = 24;

  private static final int LAYOUT_ACTIVITYWEATHER = 25;

  /**
   * The values only need to be distinct and positive; their order follows the layout names and
   * nothing relies on it. Two constants with the same value would be rejected by the compiler as
   * duplicate case labels in the switch below.
   */
  private static final int LAYOUT_BIRTHDAYPOPUP = 26;

  private static final int LAYOUT_FRAGMENTHOME = 27;

  private static final int LAYOUT_FRAGMENTMORE = 28;

  private static final int LAYOUT_FRAGMENTOFFERS = 29;

  private static final int LAYOUT_FRAGMENTRECHARGE = 30;

  private static final int LAYOUT_FRAGMENTTAB = 31;

  private static final int LAYOUT_FRAGMENTTELEPOINTS = 32;

  private static final int LAYOUT_LOGOUTPOPUP = 33;

  private static final int LAYOUT_MODELOFFERS = 34;

  private static final int LAYOUT_MODELRECHARGEAMOUNT = 35;

  private static final int LAYOUT_MODELREFERRALHISTORY = 36;

  private static final int LAYOUT_MODELSEARCHITEM = 37;

  private static final int LAYOUT_MODELTELEPLANPRODUCT = 38;

  private static final int LAYOUT_MODELTERMSANDCONDITIONS = 39;

  private static final int LAYOUT_PERMISSIONDENIEDPOPUP = 40;

  private static final int LAYOUT_SSLPOPUPDIALOGLAYOUTDESIGN = 41;

  private static final int LAYOUT_TERMSANDCONDITIONSPOPUP = 42;

  /**
   * 43 is the highest value and equals both the number of registered layouts and the initial
   * capacity given to the lookup table.
   */
  private static final int LAYOUT_WHATARETELEPOINTSPOPUP = 43;

  /**
   * Keys are R.layout resource ids and values are the constants above. An initial capacity of 43
   * matches the number of puts, so the array need not grow during initialization; more entries
   * would still work because SparseIntArray expands itself.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once when the class is initialized, so the table is complete before either
    // getDataBinder overload can read it. A second put for an id already present would replace the
    // earlier value, so each R.layout id must appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_care_point, LAYOUT_ACTIVITYCUSTOMERCAREPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emergency_location, LAYOUT_ACTIVITYEMERGENCYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emergency_public_service, LAYOUT_ACTIVITYEMERGENCYPUBLICSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_minutes_sms_internet_details, LAYOUT_ACTIVITYMINUTESSMSINTERNETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_ad_purchase, LAYOUT_ACTIVITYOFFERADPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_change_success, LAYOUT_ACTIVITYPASSWORDCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prayer_time, LAYOUT_ACTIVITYPRAYERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_free_offers, LAYOUT_ACTIVITYPURCHASEFREEOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_product, LAYOUT_ACTIVITYPURCHASEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_teleplan, LAYOUT_ACTIVITYPURCHASETELEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refer_and_win, LAYOUT_ACTIVITYREFERANDWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refer_submit, LAYOUT_ACTIVITYREFERSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral_history, LAYOUT_ACTIVITYREFERRALHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sslrecharge_request, LAYOUT_ACTIVITYSSLRECHARGEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_locator, LAYOUT_ACTIVITYSTORELOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab, LAYOUT_ACTIVITYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teleplan, LAYOUT_ACTIVITYTELEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usages_history, LAYOUT_ACTIVITYUSAGESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_pop_up, LAYOUT_BIRTHDAYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offers, LAYOUT_FRAGMENTOFFERS);
    // fragment_recharge is routed to constant 30 here, and case 30 below builds
    // FragmentRechargeBindingImpl; both the put and the case are needed for that layout to bind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tele_points, LAYOUT_FRAGMENTTELEPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_popup, LAYOUT_LOGOUTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_offers, LAYOUT_MODELOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_recharge_amount, LAYOUT_MODELRECHARGEAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_referral_history, LAYOUT_MODELREFERRALHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_search_item, LAYOUT_MODELSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_teleplan_product, LAYOUT_MODELTELEPLANPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_terms_and_conditions, LAYOUT_MODELTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_denied_pop_up, LAYOUT_PERMISSIONDENIEDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ssl_popup_dialog_layout_design, LAYOUT_SSLPOPUPDIALOGLAYOUTDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_and_conditions_popup, LAYOUT_TERMSANDCONDITIONSPOPUP);
    // Last registration. A layout that has a constant and a case but no put here can never be
    // reached, since its id would look up as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_are_tele_points_popup, LAYOUT_WHATARETELEPOINTSPOPUP);
  }

  /**
   * Returns a new one-element list on every call, holding a new base-adapters mapper instance;
   * nothing is cached between calls, and the list's capacity of 1 matches its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in two steps: layoutId is looked up to an internal constant, then
   * the view's tag must equal the expected string before a binding is created. Returns null when
   * layoutId is not in the table, throws RuntimeException for a null tag and
   * IllegalArgumentException for a wrong one. Example: R.layout.activity_login looks up to 5, the
   * switch picks LAYOUT_ACTIVITYLOGIN, and the tag "layout/activity_login_0" yields a new
   * SettingsFormBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that was never put in the table comes back as 0 here and skips straight to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the lookup succeeds, so views from layouts outside the table
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag is an error here, unlike an unknown layout id, which only
        // gives null.
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 43 has a case and there is no default. A looked-up value without a
      // matching case would fall out of the switch to the final return null.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: compare the tag with one fixed string and construct
        // one binding class, or throw naming the layout and the received tag. The string literal
        // is the receiver of equals, so a tag that is not a String, or a String for a different
        // layout, compares false and reaches the throw.
        case  LAYOUT_ACTIVITYABOUTAPP: {
          if ("layout/activity_about_app_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag, so a log shows which tag the view actually
          // carried when it failed to match.
          throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERCAREPOINT: {
          if ("layout/activity_customer_care_point_0".equals(tag)) {
            return new CardFabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_care_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMERGENCYLOCATION: {
          if ("layout/activity_emergency_location_0".equals(tag)) {
            return new FabToolbarContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_emergency_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMERGENCYPUBLICSERVICE: {
          if ("layout/activity_emergency_public_service_0".equals(tag)) {
            return new FabToolbarAltContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_emergency_public_service is invalid. Received: " + tag);
        }
        // The binding class for a layout is whatever its case constructs, whatever the class and
        // layout names suggest. Here activity_login builds SettingsFormBindingImpl, while
        // activity_refer_submit below builds LoginFormBindingImpl.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new SettingsFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINUTESSMSINTERNETDETAILS: {
          if ("layout/activity_minutes_sms_internet_details_0".equals(tag)) {
            return new TabToolbarPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_minutes_sms_internet_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERADPURCHASE: {
          if ("layout/activity_offer_ad_purchase_0".equals(tag)) {
            return new DashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_ad_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new InputFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDCHANGESUCCESS: {
          if ("layout/activity_password_change_success_0".equals(tag)) {
            return new FormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_change_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAYERTIME: {
          if ("layout/activity_prayer_time_0".equals(tag)) {
            return new SpinnerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_prayer_time is invalid. Received: " + tag);
        }
        // A view whose tag belongs to another layout throws here instead of getting a binding for
        // the wrong layout. For example, a tag of "layout/activity_purchase_product_0" passed with
        // the activity_purchase_free_offers id fails to match.
        case  LAYOUT_ACTIVITYPURCHASEFREEOFFERS: {
          if ("layout/activity_purchase_free_offers_0".equals(tag)) {
            return new RefreshScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_free_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASEPRODUCT: {
          if ("layout/activity_purchase_product_0".equals(tag)) {
            return new DetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASETELEPLAN: {
          if ("layout/activity_purchase_teleplan_0".equals(tag)) {
            return new ListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_teleplan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERANDWIN: {
          if ("layout/activity_refer_and_win_0".equals(tag)) {
            // This case builds MainScreenBinding, while activity_referral_history below builds
            // ActivityReferralHistoryBindingImpl. The two are different classes, so they must not be swapped.
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refer_and_win is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERSUBMIT: {
          if ("layout/activity_refer_submit_0".equals(tag)) {
            return new LoginFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refer_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRALHISTORY: {
          if ("layout/activity_referral_history_0".equals(tag)) {
            return new ActivityReferralHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new SignupFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ItemsScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new VideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Matching is on the whole tag, not a prefix. A tag for activity_search would not match
        // this case even though both layout names start with "activity_s".
        case  LAYOUT_ACTIVITYSSLRECHARGEREQUEST: {
          if ("layout/activity_sslrecharge_request_0".equals(tag)) {
            return new ContentSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sslrecharge_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORELOCATOR: {
          if ("layout/activity_store_locator_0".equals(tag)) {
            return new FabLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAB: {
          if ("layout/activity_tab_0".equals(tag)) {
            return new TabsToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTELEPLAN: {
          if ("layout/activity_teleplan_0".equals(tag)) {
            // activity_teleplan uses DetailScreenBindingImpl and activity_weather uses
            // ActivityWeatherBindingImpl. The pairing is fixed only by these two cases.
            return new DetailScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_teleplan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSAGESHISTORY: {
          if ("layout/activity_usages_history_0".equals(tag)) {
            return new TabsViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_usages_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        // The remaining layouts are pop-ups, fragments and list items rather than activities, but
        // the lookup and tag check are identical. Each constructor still receives only
        // bindingComponent and the root view.
        case  LAYOUT_BIRTHDAYPOPUP: {
          if ("layout/birthday_pop_up_0".equals(tag)) {
            return new PhotoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for birthday_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new PageDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new ScrollFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERS: {
          if ("layout/fragment_offers_0".equals(tag)) {
            return new RefreshListContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHARGE: {
          if ("layout/fragment_recharge_0".equals(tag)) {
            return new FragmentRechargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new TabPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTELEPOINTS: {
          if ("layout/fragment_tele_points_0".equals(tag)) {
            return new SwipeRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tele_points is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUTPOPUP: {
          if ("layout/logout_popup_0".equals(tag)) {
            return new GuidelineActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logout_popup is invalid. Received: " + tag);
        }
        // bindingComponent is handed unchanged to every constructor. This method never reads it,
        // so whatever the caller passes, null included, reaches the binding as is.
        case  LAYOUT_MODELOFFERS: {
          if ("layout/model_offers_0".equals(tag)) {
            return new ModelOffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELRECHARGEAMOUNT: {
          if ("layout/model_recharge_amount_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_recharge_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELREFERRALHISTORY: {
          if ("layout/model_referral_history_0".equals(tag)) {
            return new GuidelineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_referral_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELSEARCHITEM: {
          if ("layout/model_search_item_0".equals(tag)) {
            return new StatusItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELTELEPLANPRODUCT: {
          if ("layout/model_teleplan_product_0".equals(tag)) {
            return new ItemSimpleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_teleplan_product is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELTERMSANDCONDITIONS: {
          if ("layout/model_terms_and_conditions_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONDENIEDPOPUP: {
          if ("layout/permission_denied_pop_up_0".equals(tag)) {
            return new TextFieldsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for permission_denied_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_SSLPOPUPDIALOGLAYOUTDESIGN: {
          if ("layout/ssl_popup_dialog_layout_design_0".equals(tag)) {
            return new ActionCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ssl_popup_dialog_layout_design is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSANDCONDITIONSPOPUP: {
          if ("layout/terms_and_conditions_popup_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for terms_and_conditions_popup is invalid. Received: " + tag);
        }
        // Last case, for value 43, the highest in the table.
        case  LAYOUT_WHATARETELEPOINTSPOPUP: {
          if ("layout/what_are_tele_points_popup_0".equals(tag)) {
            return new DetailCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for what_are_tele_points_popup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from the table, since every known layout either returns
    // from its case or throws.
    return null;
  }

  /**
   * Overload for a layout bound from several root views. A null or empty array gives null before
   * any lookup. For a known layout only the first view's tag is checked, and a null tag there
   * throws RuntimeException. Every other input returns null, so none of the 43 layouts produce a
   * binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layout ids and for known layouts whose first view carries a
    // non-null tag.
    return null;
  }
}
