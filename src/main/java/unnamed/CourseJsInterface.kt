package unnamed

/** Object the widget course page (WidgetCourseAct) is given as its JavaScript interface; the page calls nothing on it. */
class CourseJsInterface
