/*
 * Maps an inflated layout's resource id and root view to the binding object for that layout,
 * covering 44 layouts. A static SparseIntArray, filled once when the class loads, turns each
 * R.layout id into a small constant from 1 to 44. getDataBinder looks that constant up, checks the
 * root view's tag against the one string expected for that layout, and builds the matching binding
 * class with the given DataBindingComponent and view. Any layout id missing from the table yields
 * null, which leaves the layout to the mappers returned by collectDependencies. After the static
 * block runs, the table is only read, so calls share no changing state.
 */
package com.lorvono.master;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvono.master.binding.AboutActivityBindingImpl;
import com.lorvono.master.binding.ActivityBatterySaverBindingImpl;
import com.lorvono.master.binding.ActivityBigFilesCleanBindingImpl;
import com.lorvono.master.binding.ActivityVirusInfoBindingImpl;
import com.lorvono.master.binding.ActivityWebViewBindingImpl;
import com.lorvono.master.binding.AppItemBindingImpl;
import com.lorvono.master.binding.AppItemBindingImpl2;
import com.lorvono.master.binding.AppItemCompactBindingImpl;
import com.lorvono.master.binding.AppManageBinding;
import com.lorvono.master.binding.AppManageFragmentBindingImpl;
import com.lorvono.master.binding.AppUninstallItemBindingImpl;
import com.lorvono.master.binding.AppUninstallItemBinding2;
import com.lorvono.master.binding.ApkManagerBinding;
import com.lorvono.master.binding.AntivirusActivityBindingImpl;
import com.lorvono.master.binding.AppCleanItemBinding;
import com.lorvono.master.binding.AudioManagerBinding;
import com.lorvono.master.binding.CleanButtonBinding;
import com.lorvono.master.binding.CpuCoolerActivityBindingImpl;
import com.lorvono.master.binding.DeepCleanActivityBindingImpl;
import com.lorvono.master.binding.DeepCleanFragmentBindingImpl;
import com.lorvono.master.binding.DefaultSizeItemBindingImpl;
import com.lorvono.master.binding.FileItemBinding;
import com.lorvono.master.binding.FileItemBindingImpl;
import com.lorvono.master.binding.FileItemBindingImpl2;
import com.lorvono.master.binding.FrameBinding;
import com.lorvono.master.binding.HeaderItemBindingImpl;
import com.lorvono.master.binding.HomeFragmentBindingImpl;
import com.lorvono.master.binding.JunkFilesBindingImpl;
import com.lorvono.master.binding.MainActivityBindingImpl;
import com.lorvono.master.binding.MemoryCleanBinding2;
import com.lorvono.master.binding.MicroVideoCleanBinding;
import com.lorvono.master.binding.MineFragmentBindingImpl;
import com.lorvono.master.binding.NotificationCleanerBindingImpl;
import com.lorvono.master.binding.NotificationHintBindingImpl;
import com.lorvono.master.binding.ResultBinding;
import com.lorvono.master.binding.ResultBinding2;
import com.lorvono.master.binding.ScanBindingImpl;
import com.lorvono.master.binding.SettingBinding;
import com.lorvono.master.binding.SplashBinding;
import com.lorvono.master.binding.ToolsFragmentBindingImpl;
import com.lorvono.master.binding.VideosSectionBindingImpl;
import com.lorvono.master.binding.VirusItemBinding2;
import com.lorvono.master.binding.VirusScanItemBindingImpl;
import com.lorvono.master.binding.WeixinOrQqCleanActivityBindingImpl;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no fields of their own. Every lookup reads the shared static table, so any number
 * of instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Internal ids that the layout resources are mapped to
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYANTIVIRUS = 2;
  private static final int LAYOUT_ACTIVITYAPKMANAGER = 3;
  private static final int LAYOUT_ACTIVITYAPPMANAGE = 4;
  private static final int LAYOUT_ACTIVITYAUDIOMANAGER = 5;
  private static final int LAYOUT_ACTIVITYBATTERYSAVER = 6;
  private static final int LAYOUT_ACTIVITYBIGFILESCLEAN = 7;
  private static final int LAYOUT_ACTIVITYCPUCOOLER = 8;
  private static final int LAYOUT_ACTIVITYDEEPCLEAN = 9;
  private static final int LAYOUT_ACTIVITYJUNKFILES = 10;
  private static final int LAYOUT_ACTIVITYMAIN = 11;
  private static final int LAYOUT_ACTIVITYMEMORYCLEAN = 12;
  private static final int LAYOUT_ACTIVITYMICROVIDEOCLEAN = 13;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONCLEANER = 14;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONHINT = 15;
  private static final int LAYOUT_ACTIVITYRESULT = 16;
  private static final int LAYOUT_ACTIVITYSPLASH = 17;
  private static final int LAYOUT_ACTIVITYVIDEOSECTION = 18;
  private static final int LAYOUT_ACTIVITYVIRUSINFO = 19;
  private static final int LAYOUT_ACTIVITYWEBDETAIL = 20;
  private static final int LAYOUT_ACTIVITYWEIXINCLEAN = 21;
  private static final int LAYOUT_FRAGMENTAPPLIST = 22;
  private static final int LAYOUT_FRAGMENTDEEPCLEAN = 23;
  private static final int LAYOUT_FRAGMENTHOME = 24;
  private static final int LAYOUT_FRAGMENTMINE = 25;
  private static final int LAYOUT_FRAGMENTRESULT = 26;
  private static final int LAYOUT_FRAGMENTSETTING = 27;
  private static final int LAYOUT_FRAGMENTTOOLS = 28;
  private static final int LAYOUT_INCLUDEITEMVIRUS = 29;
  private static final int LAYOUT_INCLUDEITEMWEIXIN = 30;
  private static final int LAYOUT_INCLUDEITEMWEIXINHEAD = 31;
  private static final int LAYOUT_INCLUDEPOPITEM = 32;
  private static final int LAYOUT_LISTITEMDEEPCLEAN = 33;
  private static final int LAYOUT_RECYCLEITEMVIRUS = 34;
  private static final int LAYOUT_RECYCLEITEMVIRUSINFO = 35;
  private static final int LAYOUT_RECYCLERBIGFILEITEM = 36;
  private static final int LAYOUT_VIEWAPPCACHEITEM = 37;
  private static final int LAYOUT_VIEWAPPMANAGEITEM = 38;
  private static final int LAYOUT_VIEWJUNKTYPEITEM = 39;
  private static final int LAYOUT_VIEWRESULTCOOLERHEADITEM = 40;
  private static final int LAYOUT_VIEWRESULTHEADITEM = 41;
  private static final int LAYOUT_VIEWRESULTLISTITEM = 42;
  private static final int LAYOUT_VIEWRESULTWEIXINQQITEM = 43;
  /**
   * 44 is the highest constant. It equals the capacity passed to layoutIds, so the static block
   * fills the table without it having to grow.
   */
  private static final int LAYOUT_VIEWVIDEOSITEM = 44;

  /**
   * Keyed by R.layout resource id, with the constants above as values. SparseIntArray.get returns
   * 0 for a missing key, which is why the constants start at 1: zero is kept to mean "not one of
   * these layouts", and both getDataBinder methods test for it with > 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(44);

  static {
    // Each layout needs three matching pieces: a constant, a put here, and a case in the switch of
    // the getDataBinder that should handle it. Without the put, the lookup gives 0 and the method
    // returns null. With the put but no case, execution falls out of the switch and also ends at
    // return null.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_antivirus, LAYOUT_ACTIVITYANTIVIRUS);
    layoutIds.put(R.layout.activity_apk_manager, LAYOUT_ACTIVITYAPKMANAGER);
    layoutIds.put(R.layout.activity_app_manage, LAYOUT_ACTIVITYAPPMANAGE);
    layoutIds.put(R.layout.activity_audio_manager, LAYOUT_ACTIVITYAUDIOMANAGER);
    layoutIds.put(R.layout.activity_battery_saver, LAYOUT_ACTIVITYBATTERYSAVER);
    layoutIds.put(R.layout.activity_big_files_clean, LAYOUT_ACTIVITYBIGFILESCLEAN);
    layoutIds.put(R.layout.activity_cpu_cooler, LAYOUT_ACTIVITYCPUCOOLER);
    layoutIds.put(R.layout.activity_deep_clean, LAYOUT_ACTIVITYDEEPCLEAN);
    layoutIds.put(R.layout.activity_junk_files, LAYOUT_ACTIVITYJUNKFILES);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_memory_clean, LAYOUT_ACTIVITYMEMORYCLEAN);
    layoutIds.put(R.layout.activity_micro_video_clean, LAYOUT_ACTIVITYMICROVIDEOCLEAN);
    layoutIds.put(R.layout.activity_notification_cleaner, LAYOUT_ACTIVITYNOTIFICATIONCLEANER);
    layoutIds.put(R.layout.activity_notification_hint, LAYOUT_ACTIVITYNOTIFICATIONHINT);
    layoutIds.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_video_section, LAYOUT_ACTIVITYVIDEOSECTION);
    layoutIds.put(R.layout.activity_virus_info, LAYOUT_ACTIVITYVIRUSINFO);
    layoutIds.put(R.layout.activity_web_detail, LAYOUT_ACTIVITYWEBDETAIL);
    layoutIds.put(R.layout.activity_weixin_clean, LAYOUT_ACTIVITYWEIXINCLEAN);
    layoutIds.put(R.layout.fragment_app_list, LAYOUT_FRAGMENTAPPLIST);
    layoutIds.put(R.layout.fragment_deep_clean, LAYOUT_FRAGMENTDEEPCLEAN);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    layoutIds.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIds.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    layoutIds.put(R.layout.include_item_virus, LAYOUT_INCLUDEITEMVIRUS);
    layoutIds.put(R.layout.include_item_weixin, LAYOUT_INCLUDEITEMWEIXIN);
    layoutIds.put(R.layout.include_item_weixin_head, LAYOUT_INCLUDEITEMWEIXINHEAD);
    layoutIds.put(R.layout.include_pop_item, LAYOUT_INCLUDEPOPITEM);
    layoutIds.put(R.layout.list_item_deep_clean, LAYOUT_LISTITEMDEEPCLEAN);
    layoutIds.put(R.layout.recycle_item_virus, LAYOUT_RECYCLEITEMVIRUS);
    layoutIds.put(R.layout.recycle_item_virus_info, LAYOUT_RECYCLEITEMVIRUSINFO);
    layoutIds.put(R.layout.recycler_big_file_item, LAYOUT_RECYCLERBIGFILEITEM);
    layoutIds.put(R.layout.view_app_cache_item, LAYOUT_VIEWAPPCACHEITEM);
    layoutIds.put(R.layout.view_app_manage_item, LAYOUT_VIEWAPPMANAGEITEM);
    layoutIds.put(R.layout.view_junk_type_item, LAYOUT_VIEWJUNKTYPEITEM);
    layoutIds.put(R.layout.view_result_cooler_head_item, LAYOUT_VIEWRESULTCOOLERHEADITEM);
    layoutIds.put(R.layout.view_result_head_item, LAYOUT_VIEWRESULTHEADITEM);
    layoutIds.put(R.layout.view_result_list_item, LAYOUT_VIEWRESULTLISTITEM);
    layoutIds.put(R.layout.view_result_weixin_qq_item, LAYOUT_VIEWRESULTWEIXINQQITEM);
    layoutIds.put(R.layout.view_videos_item, LAYOUT_VIEWVIDEOSITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, so a caller that keeps or changes it does not affect later
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorvono.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any layout id this table does not hold maps to 0, whether it belongs to a dependency's
    // mapper or to no mapper at all.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts. Views from other
      // modules' layouts are therefore never tag-checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag throws here instead of returning null. A caller
        // therefore cannot mistake an untagged view for an unmapped layout, and no dependency
        // mapper gets a chance at it.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one fixed string with String.equals. A tag that is not a
      // String, for example an Integer set by other code, fails the match too and lands on that
      // case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // Example: the tag "layout/activity_about_0" yields an AboutActivityBindingImpl. Any other
        // tag value reaches the throw below, and its message includes the received tag so the
        // wrong view can be found.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANTIVIRUS: {
          if ("layout/activity_antivirus_0".equals(tag)) {
            return new AntivirusActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_antivirus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPKMANAGER: {
          if ("layout/activity_apk_manager_0".equals(tag)) {
            return new ApkManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_apk_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPMANAGE: {
          if ("layout/activity_app_manage_0".equals(tag)) {
            return new AppManageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOMANAGER: {
          if ("layout/activity_audio_manager_0".equals(tag)) {
            return new AudioManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSAVER: {
          if ("layout/activity_battery_saver_0".equals(tag)) {
            return new ActivityBatterySaverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_saver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIGFILESCLEAN: {
          if ("layout/activity_big_files_clean_0".equals(tag)) {
            return new ActivityBigFilesCleanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_files_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCPUCOOLER: {
          if ("layout/activity_cpu_cooler_0".equals(tag)) {
            return new CpuCoolerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpu_cooler is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPCLEAN: {
          if ("layout/activity_deep_clean_0".equals(tag)) {
            return new DeepCleanActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deep_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUNKFILES: {
          if ("layout/activity_junk_files_0".equals(tag)) {
            return new JunkFilesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_junk_files is invalid. Received: " + tag);
        }
        // activity_main is handled exactly like the other layouts. Its constant 11 is reached only
        // through the table, so changing a constant's value without changing its put and case has
        // no effect on which binding is built.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The binding class is fixed by the case and not by any naming pattern:
        // activity_memory_clean builds MemoryCleanBinding2. Code that casts the returned
        // ViewDataBinding must use the class named in its case.
        case  LAYOUT_ACTIVITYMEMORYCLEAN: {
          if ("layout/activity_memory_clean_0".equals(tag)) {
            return new MemoryCleanBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMICROVIDEOCLEAN: {
          if ("layout/activity_micro_video_clean_0".equals(tag)) {
            return new MicroVideoCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_micro_video_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONCLEANER: {
          if ("layout/activity_notification_cleaner_0".equals(tag)) {
            return new NotificationCleanerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_cleaner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONHINT: {
          if ("layout/activity_notification_hint_0".equals(tag)) {
            return new NotificationHintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_hint is invalid. Received: " + tag);
        }
        // activity_result and fragment_result have separate constants, tags and cases. Here the
        // tag "layout/activity_result_0" builds ResultBinding, while the fragment_result case
        // builds ResultBinding2.
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSECTION: {
          if ("layout/activity_video_section_0".equals(tag)) {
            return new VideosSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRUSINFO: {
          if ("layout/activity_virus_info_0".equals(tag)) {
            return new ActivityVirusInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_virus_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBDETAIL: {
          if ("layout/activity_web_detail_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEIXINCLEAN: {
          if ("layout/activity_weixin_clean_0".equals(tag)) {
            return new WeixinOrQqCleanActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_weixin_clean is invalid. Received: " + tag);
        }
        // Fragment layouts (constants 22 to 28) pass the same checks as activity layouts. The
        // outcome depends only on the layout id and the root tag, not on what kind of component
        // inflated the view.
        case  LAYOUT_FRAGMENTAPPLIST: {
          if ("layout/fragment_app_list_0".equals(tag)) {
            return new AppManageFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEEPCLEAN: {
          if ("layout/fragment_deep_clean_0".equals(tag)) {
            return new DeepCleanFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deep_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Here fragment_mine builds SettingBinding, while the fragment_setting case below builds
        // MineFragmentBindingImpl. Code that casts the result for either layout must follow these
        // cases.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new SettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // Tag "layout/fragment_result_0" builds ResultBinding2. Passing an activity_result root
        // with the fragment_result layout id fails the tag test and throws.
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new ResultBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new MineFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new ToolsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        // Include and list-row layouts (constants 29 to 44) are bound the same way. Each call
        // constructs a new binding object with new, so every row view that passes through here
        // gets its own binding.
        case  LAYOUT_INCLUDEITEMVIRUS: {
          if ("layout/include_item_virus_0".equals(tag)) {
            return new VirusItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_item_virus is invalid. Received: " + tag);
        }
        // include_item_weixin builds FileItemBinding. The tag test still applies when this layout
        // is bound on its own root view.
        case  LAYOUT_INCLUDEITEMWEIXIN: {
          if ("layout/include_item_weixin_0".equals(tag)) {
            return new FileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_item_weixin is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMWEIXINHEAD: {
          if ("layout/include_item_weixin_head_0".equals(tag)) {
            return new DefaultSizeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_item_weixin_head is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPOPITEM: {
          if ("layout/include_pop_item_0".equals(tag)) {
            return new HeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_pop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEEPCLEAN: {
          if ("layout/list_item_deep_clean_0".equals(tag)) {
            return new VirusScanItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_deep_clean is invalid. Received: " + tag);
        }
        // recycle_item_virus builds AppUninstallItemBindingImpl, and the recycle_item_virus_info
        // case below builds ScanBindingImpl. Adapters that cast these results must use those
        // classes.
        case  LAYOUT_RECYCLEITEMVIRUS: {
          if ("layout/recycle_item_virus_0".equals(tag)) {
            return new AppUninstallItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_virus is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMVIRUSINFO: {
          if ("layout/recycle_item_virus_info_0".equals(tag)) {
            return new ScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_virus_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERBIGFILEITEM: {
          if ("layout/recycler_big_file_item_0".equals(tag)) {
            return new FileItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycler_big_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPCACHEITEM: {
          if ("layout/view_app_cache_item_0".equals(tag)) {
            return new AppItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_app_cache_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPMANAGEITEM: {
          if ("layout/view_app_manage_item_0".equals(tag)) {
            return new AppUninstallItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_app_manage_item is invalid. Received: " + tag);
        }
        // view_junk_type_item builds AppCleanItemBinding. The string
        // "layout/view_junk_type_item_0" must match the tag exactly, including case and the _0
        // ending.
        case  LAYOUT_VIEWJUNKTYPEITEM: {
          if ("layout/view_junk_type_item_0".equals(tag)) {
            return new AppCleanItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_junk_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTCOOLERHEADITEM: {
          if ("layout/view_result_cooler_head_item_0".equals(tag)) {
            return new AppItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_result_cooler_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTHEADITEM: {
          if ("layout/view_result_head_item_0".equals(tag)) {
            return new AppItemCompactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_result_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTLISTITEM: {
          if ("layout/view_result_list_item_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_result_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTWEIXINQQITEM: {
          if ("layout/view_result_weixin_qq_item_0".equals(tag)) {
            return new CleanButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_result_weixin_qq_item is invalid. Received: " + tag);
        }
        // This is the last case. A constant added above without a case of its own falls past this
        // point and reaches the final return.
        case  LAYOUT_VIEWVIDEOSITEM: {
          if ("layout/view_videos_item_0".equals(tag)) {
            return new FileItemBindingImpl(bindingComponent, view);
          }
          // As with every case, a wrong tag throws here rather than returning null. A mapped
          // layout always ends in either a binding or an exception, never null.
          throw new IllegalArgumentException("The tag for view_videos_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table gives 0 for the layout id, or for a mapped constant that has no
    // case. Either way the caller gets null instead of an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is never out
    // of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The tags of any further views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view method: a mapped layout whose first view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case in this switch. For every mapped id whose first view has a tag,
      // execution leaves the switch and reaches the final return null.
      switch(localizedLayoutId) {
      }
    }
    // Also reached directly when the layout id is not in the table, so the multi-view path returns
    // null both for unmapped layouts and for every mapped one.
    return null;
  }
}
