// Stand-in for the separate calendar class library, which cannot be had: only what CacheService calls.
package ie.jpoint.www.calendarclasslibrary;

public class CalendarServiceFactory
{
}
