/*
 * A container-managed singleton that keeps one shared set of login values (logged-in flag, login
 * name, password) and a sales-order URL. It also holds an EntityManager for the "Together"
 * persistence unit. Every caller of the setters and getters reads and writes these same fields,
 * because the container creates only one instance. persist and getEm both work through that
 * injected manager.
 */
package ejb;

import ie.jpoint.www.calendarclasslibrary.CalendarServiceFactory;

import java.net.URL;

import javax.annotation.PostConstruct;
import javax.ejb.LocalBean;
import javax.ejb.Singleton;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Singleton
@LocalBean
public class CacheService
{
    private Logger logger = Logger.getLogger(this.getClass().getName());
    @PersistenceContext(unitName = "Together")
    private EntityManager em;

    public void persist(Object object)
    {
        // Hands the object to the injected manager, which makes it managed and inserts it when the
        // transaction ends.
        em.persist(object);
    }

    
    private CalendarServiceFactory calService = new CalendarServiceFactory();
    private URL salesOrderURL = null;
    /**
     * Starts as false, so getLoggedIn reports false until setLoggedIn is called.
     */
    private Boolean loggedIn = new Boolean(false);
    private String loginName = null;
    private String passwd = null;
    
    public Boolean getLoggedIn()
    {
        return loggedIn;
    }

    public void setLoggedIn(Boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }
    
    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getPasswd()
    {
        return passwd;
    }

    public void setPasswd(String passwd)
    {
        this.passwd = passwd;
    }

    public URL getSalesOrderURL()
    {
        return salesOrderURL;
    }

    public void setSalesOrderURL(URL salesOrderURL)
    {
        this.salesOrderURL = salesOrderURL;
    }

    /**
     * Runs once, after injection and before the first business call.
     */
    @PostConstruct
    private void postConstruct()
    {

        logger.info("Cache Service Constructed ....................................");
    }

    
    public EntityManager getEm()
    {

        return em;
    }

}
