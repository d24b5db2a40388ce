/*
 * Holds the server's reply to a config check: a return code and a list of ConfInfo entries,
 * written through the Jce streams with the code at tag 0 and the list at tag 1. readFrom and
 * writeTo must use the same tags so that a written response reads back into the same fields.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.ArrayList;

public final class ConfListResponse extends JceStruct
  implements Cloneable
{
  static ArrayList<ConfInfo> defaultConfInfos;
  public ArrayList<ConfInfo> confInfos = null;
  public int ret = 0;

  @Override
  public void readFrom(JceInputStream in)
  {
    // ret is read as required, and the current field value is passed as the default for the read.
    this.ret = in.read(this.ret, 0, true);
    // The static one-element list is built once and passed to the read as a sample of the list's
    // element type. All instances share it, and it never becomes the result itself.
    if (defaultConfInfos == null)
    {
      defaultConfInfos = new ArrayList<ConfInfo>();
      ConfInfo defaultInfo = new ConfInfo();
      defaultConfInfos.add(defaultInfo);
    }
    this.confInfos = (ArrayList<ConfInfo>) in.read(defaultConfInfos, 1, false);
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.ret, 0);
    // A null list is left out of the stream, which is allowed because readFrom reads tag 1 as
    // optional.
    if (this.confInfos != null)
      out.write(this.confInfos, 1);
  }

  @Override
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // The labels iRet and vConfInfos appear only in the debug text, not in the serialized form.
    displayer.display(this.ret, "iRet");
    displayer.display(this.confInfos, "vConfInfos");
  }

  @Override
  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }

  @Override
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other != null)
    {
      ConfListResponse response = (ConfListResponse) other;
      if ((JceUtil.equals(this.ret, response.ret)) && (JceUtil.equals(this.confInfos, response.confInfos)))
        result = true;
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
  }
}
