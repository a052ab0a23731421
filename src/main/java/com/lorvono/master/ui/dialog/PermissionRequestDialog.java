/*
 * Shows a non-cancelable dialog that lists permission items, with two web links and grant,
 * disagree and close buttons. newInstance stores the items and the inner flag in the arguments,
 * and onCreateView reads them back. onViewCreated binds the list, the link text and the button
 * labels, and onStart sizes the window. Grant reports to the PermissionGrantListener, then
 * grantPermissions flattens every item's permissions and hands them, with the PermissionCallback,
 * to the host BaseActivity. Outside inner mode, disagreeing finishes all activities and ends the
 * process.
 */
package com.lorvono.master.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.base.ActivityStack;
import com.lorvono.base.PermissionCallback;
import com.lorvono.base.activity.BaseActivity;
import com.lorvono.master.AppConfig;
import com.lorvono.master.bean.PermissionItem;
import com.lorvono.master.ui.activity.WebDetailActivity;
import com.lorvono.master.ui.adapter.PermissionAdapter;
import com.kean.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestDialog extends DialogFragment {

    /**
     * Callbacks set through setGrantListener: onGrant fires from the grant button before
     * permissions are requested, and onDismiss fires from the close button; the disagree button
     * calls neither.
     */
    public interface PermissionGrantListener {
        void onGrant(boolean granted);

        void onDismiss();
    }


    /**
     * Puts the inputs in the arguments bundle under "permissions" and "inner", so onCreateView can
     * read them back when the fragment is recreated. Turning cancel off here keeps back presses
     * from dismissing the dialog.
     */
    public static PermissionRequestDialog newInstance(ArrayList<PermissionItem> permissionItems, boolean inner) {
        PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("permissions", permissionItems);
        bundle.putBoolean("inner", inner);
        permissionRequestDialog.setArguments(bundle);
        permissionRequestDialog.setCancelable(false);
        return permissionRequestDialog;
    }

    private TextView titleView;

    private TextView linksView;

    private ImageView closeButton;

    private TextView grantButton;

    private TextView disagreeButton;

    /**
     * Read from the arguments in onCreateView and may be null when no list was passed; a null or
     * empty list hides the description title and makes onGrant report true.
     */
    private List<PermissionItem> permissionItems;
    private PermissionGrantListener grantListener;

    /**
     * Passed unchanged to BaseActivity.checkAndRequestPermissions, so it must be set before the
     * grant button is tapped, or null is passed along.
     */
    private PermissionCallback callback;

    private View rootView;

    /**
     * Copied from the "inner" argument; it chooses the button labels, whether the links show and
     * whether disagree exits the app.
     */
    private boolean innerMode;

    private RecyclerView permissionList;

    private TextView permissionDescTitle;


    private PermissionAdapter permissionAdapter;

    /**
     * Joins the permission lists of all items into one array, in item order, and asks the host
     * activity to request them; for example, items holding two permissions and one permission give
     * an array of three. Nothing is requested when the list is null or empty or the host is not a
     * BaseActivity, but the dialog is dismissed in every case.
     */
    private void grantPermissions(PermissionCallback callback) {
        // 最后去申请权限
        List<String> list = new ArrayList<>();
        if (permissionItems != null && permissionItems.size() > 0) {
            for (PermissionItem permissionItem : permissionItems) {
                list.addAll(permissionItem.getPermissionList());
            }

            // Copies the list into an array by index, because checkAndRequestPermissions is called
            // with a String array.
            String[] strings = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strings[i] = list.get(i);
            }
            if (requireActivity() instanceof BaseActivity) {
                ((BaseActivity) requireActivity()).checkAndRequestPermissions(strings, callback);
            }
        }

        getDialog().dismiss();
    }


    public void setGrantListener(PermissionGrantListener listener) {
        this.grantListener = listener;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks a Material alert theme from Lollipop on and a Holo button bar style before it,
        // applied with no frame.
        int style;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            style = android.R.style.Theme_Material_Dialog_Alert;
        } else {
            style = android.R.style.Holo_Light_ButtonBar_AlertDialog;
        }
        setStyle(STYLE_NO_FRAME, style);
        // Cancel is also turned off on the dialog itself and outside touches are ignored, so only
        // the buttons can close it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            // The title feature is dropped because the layout supplies its own title view.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (getArguments() != null) {
            permissionItems = getArguments().getParcelableArrayList("permissions");
            innerMode = getArguments().getBoolean("inner");
        }

        // rootView is kept so onViewCreated can look up the child views from it.
        return rootView = inflater.inflate(R.layout.permission_request_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // Sets the window to 90 percent of the screen width, for example 972 pixels on a 1080
            // pixel wide display, with the height wrapping the content and the window centered.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9d);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the same list read in onCreateView, so it shows exactly the items the
        // grant button will request.
        permissionAdapter = new PermissionAdapter(permissionItems);


        titleView = rootView.findViewById(R.id.dialog_title);
        linksView = rootView.findViewById(R.id.dialog_links);
        closeButton = rootView.findViewById(R.id.close_dialog);
        disagreeButton = rootView.findViewById(R.id.disagree_exit);
        permissionDescTitle = rootView.findViewById(R.id.permission_desc_title);
        grantButton = rootView.findViewById(R.id.grant_permissions);
        permissionList = rootView.findViewById(R.id.permission_list);
        permissionList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        permissionList.setAdapter(permissionAdapter);


        titleView.setText(requireContext().getResources().getString(R.string.app_name));
        // Builds the link text from five string parts and notes where the second and fourth parts
        // start and end; if part1 is 10 characters and part2 is 6, the first link covers offsets
        // 10 to 16.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(requireContext().getString(R.string.permission_part1));
        int privacyStart = spannableString.length();
        spannableString.append(requireContext().getString(R.string.permission_part2));
        int privacyEnd = spannableString.length();
        spannableString.append(requireContext().getString(R.string.permission_part3));
        int agreeStart = spannableString.length();
        spannableString.append(requireContext().getString(R.string.permission_part4));
        int agreeEnd = spannableString.length();
        spannableString.append(requireContext().getString(R.string.permission_part5));
        // Opens WebDetailActivity on AppConfig.pendingUrl; getContext is checked because the
        // fragment may be detached by the time the span is tapped.
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (getContext() != null) {
                    WebDetailActivity.start(getContext(), "隐私政策", AppConfig.pendingUrl);
                }
            }
        };
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.theme_color));

        // Works like the first span but opens AppConfig.lastUrl.
        ClickableSpan agreeClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (getContext() != null) {
                    WebDetailActivity.start(getContext(), "用户协议", AppConfig.lastUrl);
                }
            }
        };
        ForegroundColorSpan agreeColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.theme_color));
        // Each link range gets a click span and a theme-colored span; INCLUSIVE_EXCLUSIVE ends the
        // range just before the first character of the next part.
        spannableString.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyColorSpan, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreeClickableSpan, agreeStart, agreeEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreeColorSpan, agreeStart, agreeEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        linksView.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpans, and without it the
        // links would not respond.
        linksView.setMovementMethod(LinkMovementMethod.getInstance());


        // Inner mode hides the links and uses the inner grant and disagree labels.
        if (innerMode) {
            linksView.setVisibility(View.GONE);
            grantButton.setText(R.string.permission_dialog_inner_granted);
            disagreeButton.setText(R.string.permission_dialog_inner_disagree);
        } else {
            grantButton.setText(R.string.permission_dialog_granted);
            disagreeButton.setText(R.string.permission_dialog_disagree);
        }

        // The description title above the list is only shown when there are items.
        if (permissionItems == null || permissionItems.isEmpty()) {
            permissionDescTitle.setVisibility(View.GONE);
        } else {
            permissionDescTitle.setVisibility(View.VISIBLE);
        }

        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grantListener != null) {
                    // onGrant gets true only when there are no items to request; permissions are
                    // then requested through grantPermissions, which also closes the dialog.
                    grantListener.onGrant(permissionItems == null || permissionItems.isEmpty());
                }
                grantPermissions(callback);
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and in inner mode nothing else happens. Otherwise
                // every activity in ActivityStack is finished and System.exit(0) ends the process.
                dismiss();
                if (innerMode) {
                    return;
                }
                // 放弃授权，则退出App
                ActivityStack.finishAll();
                System.exit(0);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the listener the dialog was dismissed without granting, and requests
                // nothing.
                if (grantListener != null) {
                    grantListener.onDismiss();
                }
                getDialog().dismiss();
            }
        });


    }
}
