/*
 * JPA entity for an hmhead, holding its operator only as a text key and its customer as a
 * many-to-one link.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Hmhead
{
    @Id
    private int id;

    /**
     * The key of the hmhead's Operator.
     */
    private String operator;

    /**
     * Uses the cust join column, like Contact, so an hmhead and its customer's contacts meet at
     * the same Cust row.
     */
    @ManyToOne
    @JoinColumn(name = "cust")
    private Cust custBean;

    public void setId(int id)
    {
        this.id = id;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String operator)
    {
        this.operator = operator;
    }

    public Cust getCustBean()
    {
        return custBean;
    }

    public void setCustBean(Cust custBean)
    {
        this.custBean = custBean;
    }
}
