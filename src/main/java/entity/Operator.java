/*
 * JPA entity keyed by a caller-chosen string id, which Hmhead's operator field holds, carrying one
 * email address.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Operator
{
    @Id
    private String id;

    private String email;

    public void setId(String id)
    {
        this.id = id;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}
