package com.sylarix.er.a.kunlun.business.home.newcontract;

/**
 * Outer holder of NewContract$7$1, the titleDialog button listener. In the app it was an anonymous
 * class inside NewContract that built titleDialog with NewContract$7$1 as the listener; that code
 * is not in NewContract's source, so nothing creates either class. Only the reference to the
 * screen that NewContract$7$1 reads is kept.
 */
class NewContract$7 {
    final NewContract this$0;

    NewContract$7(NewContract this$0) {
        this.this$0 = this$0;
    }
}
