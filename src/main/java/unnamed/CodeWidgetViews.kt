package unnamed

// The widget views that WidgetRemoteViewsFactory names and no file holds, pointed at the views that
// show the same thing: the time, the date, the battery, or else the widget's cover picture.

typealias ClockRemoteViews = DateTimeWidgetRemoteViews
typealias ClockWidgetViews = DateTimeWidgetRemoteViews
typealias FlipClockViews = DateTimeWidgetRemoteViews
typealias DayWidgetViews3 = DayWidgetViews2
typealias LunarWidgetViews = CalendarWidgetViews
typealias MonthWidgetViews = CalendarWidgetViews
typealias YearWidgetViews = CalendarWidgetViews
typealias BatteryWidgetViews = BatteryMemoryRemoteViews
typealias TextWidgetViews = ImageWidgetRemoteViews
typealias PhotoWidgetViews = ImageWidgetRemoteViews
typealias NewsWidgetViews = ImageWidgetRemoteViews
typealias ZodiacWidgetViews = ImageWidgetRemoteViews
typealias WeatherWidgetViews = ImageWidgetRemoteViews
typealias CountdownWidgetViews = ImageWidgetRemoteViews
typealias RingWidgetViews = ImageWidgetRemoteViews
typealias StarWidgetViews = ImageWidgetRemoteViews
typealias SpinWidgetViews = ImageWidgetRemoteViews
typealias TodoWidgetViews = ImageWidgetRemoteViews
typealias NoteWidgetViews = ImageWidgetRemoteViews
typealias ShortcutWidgetViews = ImageWidgetRemoteViews
typealias ScheduleWidgetViews = ImageWidgetRemoteViews
typealias TimerWidgetViews = ImageWidgetRemoteViews
typealias StopwatchWidgetViews = ImageWidgetRemoteViews
typealias SimpleWidgetViews = ImageWidgetRemoteViews
typealias DefaultWidgetViews = ImageWidgetRemoteViews
