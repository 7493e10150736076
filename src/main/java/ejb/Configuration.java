/*
 * Loads together.properties from the classpath root into one Properties object when the container
 * builds this singleton. Every caller of getProperties gets that same live object, so a change
 * made by one caller is seen by all later readers.
 */
package ejb;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.ejb.EJBException;
import javax.ejb.LocalBean;
import javax.ejb.Singleton;

import org.apache.log4j.Logger;

@Singleton
@LocalBean
public class Configuration
{
    private Logger logger = Logger.getLogger(this.getClass().getName());

    private Properties properties = new Properties();

    public Properties getProperties()
    {
        return properties;
    }

    @PostConstruct
    private void postConstruct()
    {
        try (InputStream in = getClass().getResourceAsStream("/together.properties"))
        {
            properties.load(in);
        }
        catch (IOException e)
        {
            // Wrapping the read failure makes the post-construct step fail, and with it the bean's
            // creation.
            throw new EJBException(e);
        }
        logger.info("Configuration loaded from together.properties");
    }
}
