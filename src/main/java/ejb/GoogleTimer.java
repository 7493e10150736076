/*
 * A singleton bean bound to the "Together" persistence unit that persists any entity passed to it.
 * It logs when the container creates it and again just before it discards it.
 */
package ejb;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Singleton;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Singleton
public class GoogleTimer
{
    @PersistenceContext(unitName = "Together")
    private EntityManager em;

    public void persist(Object object)
    {
        em.persist(object);
    }

    Logger logger = Logger.getLogger(this.getClass());
    public void checkGoogleCalendars()
    {
    }

    /**
     * Runs once, after the entity manager has been injected.
     */
    @PostConstruct
    private void postConstruct()
    {

        logger.info("Google Timer Constructed ....................................");
        System.out.println("Google Timer Constructed .......");
    }

    /**
     * The container calls this before it discards the singleton, such as when the application is
     * undeployed.
     */
    @PreDestroy
    private void preDestroy()
    {
        logger.info("Google Timer About To Be Destroyed xxxxxxxxxxxxxxxxxxxxxxxxxxx");
    }

}
