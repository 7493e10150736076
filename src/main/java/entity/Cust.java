/*
 * JPA entity for a customer whose contacts list is filled from each Contact's cust column rather
 * than a column here.
 */
package entity;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Cust
{
    @Id
    private int id;

    @OneToMany(mappedBy = "cust")
    private List<Contact> contacts;

    public void setId(int id)
    {
        this.id = id;
    }

    public List<Contact> getContacts()
    {
        return contacts;
    }
}
