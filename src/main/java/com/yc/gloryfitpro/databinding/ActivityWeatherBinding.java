/*
 * Holds typed references to the views of the weather activity layout, whose root is a
 * VpSwipeRefreshLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required descendant by id in a fixed order and wraps the title include in its own binding. It
 * then builds the instance through the private constructor, so a binding exists only once every
 * view has been found. If any id has no matching view, bind stops at the first such id and throws
 * a NullPointerException that names it.
 */
package com.yc.gloryfitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.ui.widget.VpSwipeRefreshLayout;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so the
 * references never change after binding.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed publicly as swipeContainer.
   */
  @NonNull
  private final VpSwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clWeatherMessage;

  @NonNull
  public final TextView climate;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ImageView iconWeatherAddress;

  @NonNull
  public final ImageView ivAqi;

  @NonNull
  public final ImageView ivClimate;

  @NonNull
  public final ImageView ivHumidity;

  @NonNull
  public final ImageView ivUv;

  @NonNull
  public final LinearLayout llSunriseSunset;

  /**
   * Typed as ConstraintLayout, so bind expects a view of that class at R.id.ll_weather_address.
   */
  @NonNull
  public final ConstraintLayout llWeatherAddress;

  @NonNull
  public final LinearLayout llWeatherParameter;

  @NonNull
  public final LinearLayout llWeatherTemperatureRange;

  @NonNull
  public final LinearLayout llWeatherUpdateTime;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Binding for the included title layout, built from the view found at R.id.rl_title rather than
   * that raw view itself.
   */
  @NonNull
  public final WeatherTitleBothSidesBinding rlTitle;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final LinearLayout rlWeatherTemperature;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same view as rootView; bind takes it by casting the root, not by searching for an id.
   */
  @NonNull
  public final VpSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvSunriseTime;

  @NonNull
  public final TextView tvSunsetTime;

  @NonNull
  public final TextView tvWeatherTemperatureHighest;

  @NonNull
  public final TextView tvWeatherTemperatureLowest;

  @NonNull
  public final TextView uv;

  @NonNull
  public final TextView weatherAddress;

  @NonNull
  public final TextView weatherUpdateTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityWeatherBinding(@NonNull VpSwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clWeatherMessage, @NonNull TextView climate,
      @NonNull TextView humidity, @NonNull ImageView iconWeatherAddress, @NonNull ImageView ivAqi,
      @NonNull ImageView ivClimate, @NonNull ImageView ivHumidity, @NonNull ImageView ivUv,
      @NonNull LinearLayout llSunriseSunset, @NonNull ConstraintLayout llWeatherAddress,
      @NonNull LinearLayout llWeatherParameter, @NonNull LinearLayout llWeatherTemperatureRange,
      @NonNull LinearLayout llWeatherUpdateTime, @NonNull RecyclerView mRecyclerView,
      @NonNull WeatherTitleBothSidesBinding rlTitle, @NonNull RelativeLayout rlView,
      @NonNull LinearLayout rlWeatherTemperature, @NonNull NestedScrollView scrollView,
      @NonNull VpSwipeRefreshLayout swipeContainer, @NonNull TextView temperature,
      @NonNull TextView tvAqi, @NonNull TextView tvSunriseTime, @NonNull TextView tvSunsetTime,
      @NonNull TextView tvWeatherTemperatureHighest, @NonNull TextView tvWeatherTemperatureLowest,
      @NonNull TextView uv, @NonNull TextView weatherAddress, @NonNull TextView weatherUpdateTime) {
    this.rootView = rootView;
    this.clWeatherMessage = clWeatherMessage;
    this.climate = climate;
    this.humidity = humidity;
    this.iconWeatherAddress = iconWeatherAddress;
    this.ivAqi = ivAqi;
    this.ivClimate = ivClimate;
    this.ivHumidity = ivHumidity;
    this.ivUv = ivUv;
    this.llSunriseSunset = llSunriseSunset;
    this.llWeatherAddress = llWeatherAddress;
    this.llWeatherParameter = llWeatherParameter;
    this.llWeatherTemperatureRange = llWeatherTemperatureRange;
    this.llWeatherUpdateTime = llWeatherUpdateTime;
    this.mRecyclerView = mRecyclerView;
    this.rlTitle = rlTitle;
    this.rlView = rlView;
    this.rlWeatherTemperature = rlWeatherTemperature;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.temperature = temperature;
    this.tvAqi = tvAqi;
    this.tvSunriseTime = tvSunriseTime;
    this.tvSunsetTime = tvSunsetTime;
    this.tvWeatherTemperatureHighest = tvWeatherTemperatureHighest;
    this.tvWeatherTemperatureLowest = tvWeatherTemperatureLowest;
    this.uv = uv;
    this.weatherAddress = weatherAddress;
    this.weatherUpdateTime = weatherUpdateTime;
  }

  @Override
  @NonNull
  public VpSwipeRefreshLayout getRoot() {
    // Returns the root that was passed to bind; after the single-argument inflate it has no parent
    // until the caller attaches it.
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, which bind needs; parent, if given, only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on break the variable holds the id that was
    // missing. The first absent id in this order is the one reported; for example, if both climate
    // and humidity are absent, the message names climate.
    missingId: {
      id = R.id.cl_weather_message;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. Its generic result is cast to the local variable's type, so a view of another
      // class at that id fails with a ClassCastException.
      ConstraintLayout clWeatherMessage = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherMessage == null) {
        break missingId;
      }

      id = R.id.climate;
      TextView climate = ViewBindings.findChildViewById(rootView, id);
      if (climate == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.icon_weather_address;
      ImageView iconWeatherAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconWeatherAddress == null) {
        break missingId;
      }

      id = R.id.iv_aqi;
      ImageView ivAqi = ViewBindings.findChildViewById(rootView, id);
      if (ivAqi == null) {
        break missingId;
      }

      id = R.id.iv_climate;
      ImageView ivClimate = ViewBindings.findChildViewById(rootView, id);
      if (ivClimate == null) {
        break missingId;
      }

      id = R.id.iv_humidity;
      ImageView ivHumidity = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidity == null) {
        break missingId;
      }

      id = R.id.iv_uv;
      ImageView ivUv = ViewBindings.findChildViewById(rootView, id);
      if (ivUv == null) {
        break missingId;
      }

      id = R.id.llSunriseSunset;
      LinearLayout llSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (llSunriseSunset == null) {
        break missingId;
      }

      id = R.id.ll_weather_address;
      ConstraintLayout llWeatherAddress = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherAddress == null) {
        break missingId;
      }

      id = R.id.ll_weather_parameter;
      LinearLayout llWeatherParameter = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherParameter == null) {
        break missingId;
      }

      id = R.id.ll_weather_temperature_range;
      LinearLayout llWeatherTemperatureRange = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherTemperatureRange == null) {
        break missingId;
      }

      id = R.id.ll_weather_update_time;
      LinearLayout llWeatherUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherUpdateTime == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Fetched as a plain View because the next step wraps the include in its own binding class.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the included layout's binding is never given
      // null.
      WeatherTitleBothSidesBinding binding_rlTitle = WeatherTitleBothSidesBinding.bind(rlTitle);

      id = R.id.rlView;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.rl_weather_temperature;
      LinearLayout rlWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (rlWeatherTemperature == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The swipe container is the root view itself, so it is obtained by a cast instead of an id
      // lookup; a root of any other type throws ClassCastException here.
      VpSwipeRefreshLayout swipeContainer = (VpSwipeRefreshLayout) rootView;

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tvSunriseTime;
      TextView tvSunriseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseTime == null) {
        break missingId;
      }

      id = R.id.tvSunsetTime;
      TextView tvSunsetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunsetTime == null) {
        break missingId;
      }

      id = R.id.tv_weather_temperature_highest;
      TextView tvWeatherTemperatureHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperatureHighest == null) {
        break missingId;
      }

      id = R.id.tv_weather_temperature_lowest;
      TextView tvWeatherTemperatureLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperatureLowest == null) {
        break missingId;
      }

      id = R.id.uv;
      TextView uv = ViewBindings.findChildViewById(rootView, id);
      if (uv == null) {
        break missingId;
      }

      id = R.id.weather_address;
      TextView weatherAddress = ViewBindings.findChildViewById(rootView, id);
      if (weatherAddress == null) {
        break missingId;
      }

      id = R.id.weather_update_time;
      TextView weatherUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (weatherUpdateTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as swipeContainer.
      return new ActivityWeatherBinding((VpSwipeRefreshLayout) rootView, clWeatherMessage, climate,
          humidity, iconWeatherAddress, ivAqi, ivClimate, ivHumidity, ivUv, llSunriseSunset,
          llWeatherAddress, llWeatherParameter, llWeatherTemperatureRange, llWeatherUpdateTime,
          mRecyclerView, binding_rlTitle, rlView, rlWeatherTemperature, scrollView, swipeContainer,
          temperature, tvAqi, tvSunriseTime, tvSunsetTime, tvWeatherTemperatureHighest,
          tvWeatherTemperatureLowest, uv, weatherAddress, weatherUpdateTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null binding, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
