/*
 * Plain value holder handed to the email lookup: an hmhead id plus a contact email, which the
 * tests pass as null, empty or set.
 */
package valueObject;

public class HmheadVO
{
    private int hmheadId;

    private String contactEmail;

    public int getHmheadId()
    {
        return hmheadId;
    }

    public void setHmheadId(int hmheadId)
    {
        this.hmheadId = hmheadId;
    }

    public String getContactEmail()
    {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail)
    {
        this.contactEmail = contactEmail;
    }
}
