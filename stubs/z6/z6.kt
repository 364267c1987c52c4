// Stand-in for Firebase's user-agent publisher.
package z6

interface b_2
