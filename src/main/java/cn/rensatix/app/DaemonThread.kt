/*
 * Thread subclass that keeps a reference to its owning ThreadPoolDispatcher and marks itself as a
 * daemon when constructed.
 */
package cn.rensatix.app

class DaemonThread : Thread {
  @JvmField 
  val owner: ThreadPoolDispatcher

  constructor(owner: ThreadPoolDispatcher, runnable: Runnable, name: String) : super(runnable, name) {
    this.owner = owner
    isDaemon = true
  }
}
