/*
 * A stateless local session bean that declares no business methods.
 */
package ejb;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class GoogleCalendarService
{
}
