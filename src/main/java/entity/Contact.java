/*
 * JPA entity for one typed email contact of a customer. Its cust column is the owning side of the
 * link that Cust.contacts maps back to, so setCust decides which customer lists it once stored.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Contact
{
    /**
     * Ids are set by the caller and not generated, so each stored contact needs its own value.
     */
    @Id
    private int id;

    private String typ;

    private String email;

    @ManyToOne
    @JoinColumn(name = "cust")
    private Cust cust;

    public void setId(int id)
    {
        this.id = id;
    }

    public String getTyp()
    {
        return typ;
    }

    public void setTyp(String typ)
    {
        this.typ = typ;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setCust(Cust cust)
    {
        this.cust = cust;
    }
}
