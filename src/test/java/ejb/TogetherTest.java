/*
 * Integration tests that start one embedded EJB container for the whole class and inject its beans
 * into each test instance. They check the shared cache, singleton start-up and shutdown logging,
 * persisting through two beans, and how the recipient email is chosen. A root log4j appender
 * records every rendered message in a static list, so tests can assert on log text. Each test
 * snapshots the configuration properties before it runs, and their values are written back
 * afterwards.
 */
package ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import entity.Contact;
import entity.Cust;
import entity.Hmhead;
import entity.Operator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import valueObject.HmheadVO;

public class TogetherTest
{
    /**
     * Created once in deploy and closed in undeploy, so all tests share its beans and stored rows.
     */
    private static EJBContainer container;

    /**
     * Gives each getToEmailAddress call fresh ids, since rows from earlier calls stay in the one
     * container.
     */
    private static int nextId = 0;

    /**
     * Holds every message logged since deploy, across all tests; tests search its joined text.
     */
    private static List<String> log = new ArrayList<>();

    @EJB
    private CacheService cacheService;

    /**
     * A second reference to the same bean; cacheIsSharedByAllCallers expects it to see what was
     * set through cacheService.
     */
    @EJB
    private CacheService otherCaller;

    @EJB
    private GoogleTimer googleTimer;

    @EJB
    private RetrieveEmailAddress retrieveEmailAddress;

    @EJB
    private Configuration configuration;

    private Properties settings;

    @BeforeClass
    public static void deploy()
    {
        // Added before the container starts, so messages logged while the singletons are
        // constructed are captured.
        Logger.getRootLogger().addAppender(new AppenderSkeleton()
        {
            protected void append(LoggingEvent event)
            {
                log.add(event.getRenderedMessage());
            }

            public void close()
            {
            }

            public boolean requiresLayout()
            {
                return false;
            }
        });
        // The container opens only once the appender is in place.
        container = EJBContainer.createEJBContainer();
    }

    @AfterClass
    public static void undeploy()
    {
        // Closing first tears the beans down, so the destroy message is logged before the check.
        container.close();
        assertTrue(log.toString().contains("Google Timer About To Be Destroyed"));
    }

    @Before
    public void inject() throws Exception
    {
        // Binding this instance fills the @EJB fields above before each test uses them.
        container.getContext().bind("inject", this);
        // A shallow copy of the shared properties, taken before the test can change them.
        settings = (Properties) configuration.getProperties().clone();
    }

    @After
    public void resetSettings()
    {
        // putAll writes each saved value back; a key absent from the snapshot stays as the test
        // left it.
        configuration.getProperties().putAll(settings);
    }

    @Test
    public void cacheIsSharedByAllCallers() throws Exception
    {
        // Expects the shared cache still logged out; no other test in this class sets it.
        assertEquals(false, otherCaller.getLoggedIn());
        cacheService.setLoggedIn(true);
        cacheService.setLoginName("anne");
        cacheService.setPasswd("secret");
        URL url = new URL("http://localhost/salesorder");
        cacheService.setSalesOrderURL(url);
        assertEquals(true, otherCaller.getLoggedIn());
        assertEquals("anne", otherCaller.getLoginName());
        assertEquals("secret", otherCaller.getPasswd());
        // assertSame requires the very URL object back, not an equal copy.
        assertSame(url, otherCaller.getSalesOrderURL());
    }

    @Test
    public void singletonsLogWhenConstructed()
    {
        // Calling one method on each bean makes the container create it if needed; since the log
        // keeps everything from deploy on, the messages are found whichever test caused the
        // creation.
        googleTimer.checkGoogleCalendars();
        cacheService.getEm();
        assertTrue(log.toString().contains("Cache Service Constructed"));
        assertTrue(log.toString().contains("Google Timer Constructed"));
    }

    @Test
    public void bothPersistMethodsStoreInTogether()
    {
        cacheService.persist(operator("cache", "cache@together"));
        googleTimer.persist(operator("timer", "timer@together"));
        // Both operators are read back through cacheService's entity manager, whichever bean
        // stored them.
        assertEquals("cache@together", cacheService.getEm().find(Operator.class, "cache").getEmail());
        assertEquals("timer@together", cacheService.getEm().find(Operator.class, "timer").getEmail());
    }

    @Test
    public void settingsComeFromTogetherProperties()
    {
        // Relies on the shipped file having contact emailing off, the default the next recipient
        // test builds on.
        assertEquals("false", configuration.getProperties().getProperty("together.enableContactEmailing"));
    }

    @Test
    public void recipientIsTheOperatorWhileContactEmailingIsOff()
    {
        // With emailing off, the hmhead's contact email and the type A contact are passed over and
        // the operator's op@together is expected.
        assertEquals("op@together", getToEmailAddress("contact@together", "A", "account@together"));
    }

    @Test
    public void overrideReplacesTheOperatorEmail()
    {
        configuration.getProperties().setProperty("together.overrideoperatoremail", "override@together");
        // Only the override key is set here, so contact emailing stays at its default of false.
        assertEquals("override@together", getToEmailAddress("contact@together"));
    }

    @Test
    public void contactEmailingPrefersHmheadThenLastAccountContactThenOperator()
    {
        configuration.getProperties().setProperty("together.enableContactEmailing", "true");
        assertEquals("contact@together", getToEmailAddress("contact@together", "A", "account@together"));
        // An empty contact email counts as absent: of the two type A contacts the later one,
        // second@together, is expected, and the type B one is skipped.
        assertEquals("second@together",
                getToEmailAddress("", "A", "first@together", "A", "second@together", "B", "other@together"));
        // A null contact email and only a type B contact leave the operator's op@together as the
        // answer.
        assertEquals("op@together", getToEmailAddress(null, "B", "other@together"));
    }

    // Stores an hmhead of operator email op@together whose customer has the (type, email) contacts.
    private String getToEmailAddress(String contactEmail, String... contacts)
    {
        // contacts alternates type and email, so it needs an even length or contacts[i + 1] runs
        // past the end.
        int id = ++nextId;
        Cust cust = new Cust();
        cust.setId(id);
        // The customer is stored before the contacts and hmhead that point at it.
        cacheService.persist(cust);
        for (int i = 0; i < contacts.length; i += 2)
        {
            Contact contact = new Contact();
            // Ids id * 100 + i keep each call's contacts apart, as call 3 gets 300, 302 and 304,
            // while fewer than 100 entries are passed.
            contact.setId(id * 100 + i);
            contact.setTyp(contacts[i]);
            contact.setEmail(contacts[i + 1]);
            contact.setCust(cust);
            cacheService.persist(contact);
        }
        Hmhead hmhead = new Hmhead();
        hmhead.setId(id);
        hmhead.setOperator("op" + id);
        hmhead.setCustBean(cust);
        // Each call stores its own operator, named by the hmhead's operator key, and all carry
        // op@together, so every test expects that same address.
        cacheService.persist(operator("op" + id, "op@together"));
        cacheService.persist(hmhead);
        HmheadVO hmheadVO = new HmheadVO();
        // Only the hmhead id and contact email travel in the value object; the customer's contacts
        // and operator exist only in the rows stored above.
        hmheadVO.setHmheadId(id);
        hmheadVO.setContactEmail(contactEmail);
        return retrieveEmailAddress.getToEmailAddress(hmheadVO);
    }

    private Operator operator(String id, String email)
    {
        Operator operator = new Operator();
        operator.setId(id);
        operator.setEmail(email);
        return operator;
    }
}
