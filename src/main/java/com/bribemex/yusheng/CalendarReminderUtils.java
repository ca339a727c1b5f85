package com.bribemex.yusheng;

/**
 * Reminders of a breeding plan in the phone's calendar. The plan screen holds one; it adds no
 * reminder yet, so nothing more is here.
 */
public class CalendarReminderUtils {
}
