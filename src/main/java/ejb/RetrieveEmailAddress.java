/*
 * Picks the address to email for one Hmhead record. getToEmailAddress stores the value object and
 * reads two configuration properties. It then resolves an operator address, which is the override
 * property or else the operator entity's email. It also resolves a contact address, which is the
 * record's contact email or else the customer's type "A" contact. Finally it chooses one of the
 * two. The private steps pass results through instance fields, so they must run in this order
 * within a single call.
 */
package ejb;

import entity.Contact;
import entity.Cust;
import entity.Hmhead;
import entity.Operator;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import valueObject.HmheadVO;

@Stateless
public class RetrieveEmailAddress
{

    /**
     * Injected by the container, as a caller's setEm may reach another pooled instance.
     */
    @PersistenceContext(unitName = "Together")
    private EntityManager em;

    /**
     * These fields hold per-call state, and setAssignments overwrites each of them before
     * chosenEmailAddress reads it.
     */
    private HmheadVO hmheadVO;

    private String operatorEmailAddress = "";

    private String contactEmailAddress = "";

    private String enableContactEmailing = "false";

    @EJB
    private Configuration configuration;

    public String getToEmailAddress(HmheadVO hmheadVO)
    {
        // This only prints a warning, and a null manager would still fail at the first em.find.
        checkEntityManager();

        this.hmheadVO = hmheadVO;
        // Must run before chosenEmailAddress, which only reads the fields set here.
        setAssignments();

        return chosenEmailAddress();
    }

    private void setAssignments()
    {
        // When this property is present and non-empty it wins over the operator's stored email,
        // and when it is absent the value is null.
        operatorEmailAddress = configuration.getProperties().getProperty("together.overrideoperatoremail");
        // Only the exact string "true" turns contact emailing on, so "TRUE" or a missing property
        // leaves it off.
        enableContactEmailing = configuration.getProperties().getProperty("together.enableContactEmailing");
        assignOperatorEmailAddress();
        assignContactEmailAddress();
    }

    // The contact address is used only when contact emailing is enabled and one is known.
    private String chosenEmailAddress()
    {
        // For example, with the flag set to "true" but an empty contact address, the operator
        // address is returned.
        if (enableContactEmailing != null && enableContactEmailing.equals("true"))
        {
            if (contactEmailAddress != null && !contactEmailAddress.isEmpty())
            {
                return contactEmailAddress;
            }
            else
            {
                return operatorEmailAddress;
            }
        }
        return operatorEmailAddress;
    }

    private void assignOperatorEmailAddress()
    {
        // em.find returns null for an unknown id, and the next line would then throw
        // NullPointerException.
        Hmhead hmhead = em.find(Hmhead.class, hmheadVO.getHmheadId());
        Operator operator = em.find(Operator.class, hmhead.getOperator());
        if (operatorEmailAddress == null || operatorEmailAddress.isEmpty())
        {
            operatorEmailAddress = operator.getEmail();
        }
    }

    private void assignContactEmailAddress()
    {
        contactEmailAddress = hmheadVO.getContactEmail();
        // The customer's account contact is consulted only when the value object carries no
        // contact email.
        if (contactEmailAddress == null || contactEmailAddress.isEmpty())
        {
            contactEmailAddress = getAccountEmailAddress();
        }
    }

    private String getAccountEmailAddress()
    {
        List<Contact> contacts = getContactsForCustomer();
        String accountEmailAddress = null;
        // The loop never breaks, so with several type "A" contacts the last one in list order
        // wins, and with none the result is null.
        for (Contact contact : contacts)
        {
            if (contact != null && contact.getTyp() != null && contact.getTyp().equals("A"))
            {
                accountEmailAddress = contact.getEmail();
            }
        }
        return accountEmailAddress;
    }

    private List<Contact> getContactsForCustomer()
    {
        // Within one persistence context, find returns the same managed Hmhead that
        // assignOperatorEmailAddress loaded.
        Hmhead hmhead = em.find(Hmhead.class, hmheadVO.getHmheadId());
        Cust cust = hmhead.getCustBean();
        return cust.getContacts();
    }

    public EntityManager getEm()
    {
        return em;
    }

    /**
     * Replaces the manager on this pooled instance only.
     */
    public void setEm(EntityManager em)
    {
        this.em = em;
    }

    private void checkEntityManager()
    {
        if (em == null)
        {
            System.out.println("ejb.RetrieveAmailAddress Entity Manager is NULL, use setEm() to set it.");
        }
    }
}
