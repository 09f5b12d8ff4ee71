package com.dalritro.pipi.wallpaper.widget_new.custom_view

// MemorialDaySettingView's date picker (unnamed.DatePickerBuilder) under its obfuscated member names.
fun unnamed.DatePickerBuilder.转转玩畅(res: Int, customLayout: (android.view.View) -> Unit) = setLayoutRes(res, customLayout)
fun unnamed.DatePickerBuilder.畅想转玩畅畅(type: BooleanArray) = setType(type)
fun unnamed.DatePickerBuilder.玩玩畅畅玩想玩(date: java.util.Calendar) = setDate(date)
// The four Boolean setters share one signature: matched in the order the picker's builder usually takes them.
fun unnamed.DatePickerBuilder.畅转玩想转畅转想玩玩(value: Boolean) = setOutSideCancelable(value)
fun unnamed.DatePickerBuilder.转畅转畅玩玩玩想畅(value: Boolean) = isCyclic(value)
fun unnamed.DatePickerBuilder.想畅畅畅转(value: Boolean) = isCenterLabel(value)
fun unnamed.DatePickerBuilder.想玩畅玩想想玩玩畅玩(value: Boolean) = isDialog(value)
fun unnamed.DatePickerBuilder.转想玩畅想() = build()
